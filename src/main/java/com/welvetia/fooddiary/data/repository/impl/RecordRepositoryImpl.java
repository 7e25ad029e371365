/*
 * Stores, looks up, deletes and counts food diary records in the default Realm, and hands each
 * result back as an RxJava Single or Completable. Nothing runs until subscription; each method
 * then opens a Realm instance on the subscribing thread, queries it, converts the matches to view
 * models while the instance is still open, and closes it through try-with-resources. The three
 * statistics methods filter records by an inclusive date range, by month or by year, plus category
 * type and optional category names. They group the matches into one-entry category-to-count maps
 * in mapByCategoryThenCount, then order them in sortStatsData using the sort preference stored for
 * that category type.
 */
package com.welvetia.fooddiary.data.repository.impl;

import android.text.TextUtils;

import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.enums.StatSortType;
import com.welvetia.fooddiary.data.exception.EntityIdNotFoundException;
import com.welvetia.fooddiary.data.model.Record;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.RecordViewModel;
import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.data.repository.RecordRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;

import timber.log.Timber;

public class RecordRepositoryImpl implements RecordRepository {

    /**
     * The only state this class holds; sortStatsData reads the per-category-type statistics order
     * from it.
     */
    private final PreferenceHelper preferenceHelper;

    public RecordRepositoryImpl(PreferenceHelper preferenceHelper) {
        this.preferenceHelper = preferenceHelper;
    }

    @Override
    public Completable createOrUpdateRecord(RecordViewModel recordViewModel) {
        // The work is deferred, so the Realm is opened on whatever thread subscribes, and any
        // exception thrown inside becomes the Completable's error.
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // TextUtils.isEmpty is true for a null or empty id, so the caller must assign the
                // id before saving; otherwise nothing is written.
                if (TextUtils.isEmpty(recordViewModel.getId())) {
                    throw new EntityIdNotFoundException("Id not set");
                }

                // insertOrUpdate writes a new record or replaces the stored one with the same
                // primary key, inside a transaction that commits when the lambda returns.
                realm.executeTransaction(transactionRealm -> transactionRealm.insertOrUpdate(RecordViewModel.toRealmModel(recordViewModel)));
            }
        });
    }

    @Override
    public Single<RecordViewModel> getRecordById(String id) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // findFirst yields null when no record has this id.
                Record record = realm.where(Record.class).equalTo("id", id).findFirst();
                if (record == null) {
                    return null;
                }
                // The conversion runs before try-with-resources closes the Realm instance.
                return Record.toViewModel(record);
            }
        });
    }

    @Override
    public Completable deleteRecordById(String id) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The lookup happens outside the transaction, but deleteFromRealm is a write and
                // has to run inside executeTransaction. An unknown id leaves the transaction
                // empty, and the Completable still completes.
                Record record = realm.where(Record.class).equalTo("id", id).findFirst();
                realm.executeTransaction(realm1 -> {
                    if (record != null) {
                        record.deleteFromRealm();
                    }
                });
            }
        });
    }

    @Override
    public Single<List<Map<CategoryViewModel, Integer>>> getRecordsByDateIntervalAndCategoryTypeThenCountByCategory(Date startDateInclusive, Date endDateInclusive, CategoryType type, String[] categoryNames) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // between matches both endpoints, and category.type is compared with the enum's
                // string form, so the stored type must use that same spelling.
                RealmQuery<Record> realmQuery = realm.where(Record.class)
                        .between("dateTime", startDateInclusive, endDateInclusive)
                        .equalTo("category.type", String.valueOf(type));

                // ArrayUtils.isNotEmpty is false for a null or zero-length array, so either one
                // means no name filter: every category of this type is counted.
                if (ArrayUtils.isNotEmpty(categoryNames)) {
                    realmQuery.in("category.name", categoryNames);
                }

                RealmResults<Record> realmResults = realmQuery.findAll();

                List<Map<CategoryViewModel, Integer>> statistics = new ArrayList<>();
                List<RecordViewModel> records = new ArrayList<>();

                // With no matches, statistics stays empty and the sort below has nothing to
                // reorder.
                if (!realmResults.isEmpty()) {
                    for (Record record : realmResults) {
                        records.add(Record.toViewModel(record));
                    }

                    mapByCategoryThenCount(records, statistics);
                }

                // Sorting runs on every call because mapByCategoryThenCount adds maps in HashSet
                // iteration order, which carries no meaning for display.
                sortStatsData(statistics, type);

                return statistics;
            }
        });
    }

    @Override
    public Single<List<Map<CategoryViewModel, Integer>>> getRecordsByMonthAndCategoryTypeThenCountByCategory(Calendar calendar, CategoryType type, String[] categoryNames) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Calendar.MONTH is zero-based (January is 0), so the stored month values must use
                // the same base. The year condition keeps the same month of other years out.
                RealmQuery<Record> realmQuery = realm
                        .where(Record.class)
                        .equalTo("month", calendar.get(Calendar.MONTH))
                        .equalTo("year", calendar.get(Calendar.YEAR))
                        .equalTo("category.type", String.valueOf(type));

                if (ArrayUtils.isNotEmpty(categoryNames)) {
                    realmQuery.in("category.name", categoryNames);
                }

                RealmResults<Record> realmResults = realmQuery.findAll();

                List<Map<CategoryViewModel, Integer>> statistics = new ArrayList<>();

                if (!realmResults.isEmpty()) {
                    List<RecordViewModel> records = new ArrayList<>();
                    for (Record record : realmResults) {
                        records.add(Record.toViewModel(record));
                    }

                    mapByCategoryThenCount(records, statistics);
                }

                sortStatsData(statistics, type);

                return statistics;
            }
        });
    }

    @Override
    public Single<List<Map<CategoryViewModel, Integer>>> getRecordsByYearAndCategoryTypeThenCountByCategory(Calendar calendar, CategoryType type, String[] categoryNames) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Same flow as the month variant, but only the year field is matched, so records
                // from every month of that year are counted.
                RealmQuery<Record> realmQuery = realm
                        .where(Record.class)
                        .equalTo("year", calendar.get(Calendar.YEAR))
                        .equalTo("category.type", String.valueOf(type));

                if (ArrayUtils.isNotEmpty(categoryNames)) {
                    realmQuery.in("category.name", categoryNames);
                }

                RealmResults<Record> realmResults = realmQuery.findAll();

                List<Map<CategoryViewModel, Integer>> statistics = new ArrayList<>();

                if (!realmResults.isEmpty()) {
                    List<RecordViewModel> records = new ArrayList<>();
                    for (Record record : realmResults) {
                        records.add(Record.toViewModel(record));
                    }

                    mapByCategoryThenCount(records, statistics);
                }

                sortStatsData(statistics, type);

                return statistics;
            }
        });
    }

    @Override
    public Single<List<RecordViewModel>> getRecordsByCategoryNameAndMonth(Calendar calendar, String categoryName) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // There is no category type condition here, only the exact category name, month
                // and year. findAll().sort returns the results with the newest dateTime first.
                RealmResults<Record> results = realm
                        .where(Record.class)
                        .equalTo("month", calendar.get(Calendar.MONTH))
                        .equalTo("year", calendar.get(Calendar.YEAR))
                        .equalTo("category.name", categoryName)
                        .findAll()
                        .sort("dateTime", Sort.DESCENDING);


                List<RecordViewModel> records = new ArrayList<>();
                if (results.size() != 0) {
                    for (Record record : results) {
                        records.add(Record.toViewModel(record));
                    }
                }
                return records;
            }
        });
    }

    @Override
    public Single<List<RecordViewModel>> getRecordsBetweenDatesAndCategoryType(Date fromDate, Date toDate, CategoryType type) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<Record> realmQuery = realm
                        .where(Record.class)
                        .between("dateTime", fromDate, toDate);

                // For CategoryType.ALL the type condition is left off, so records of every type
                // within the range are returned.
                if (!CategoryType.ALL.equals(type)) {
                    realmQuery.equalTo("category.type", String.valueOf(type));
                }

                // Unlike the other record lists, these results are ordered by category name,
                // ascending, rather than by time.
                RealmResults<Record> results = realmQuery.findAll().sort("category.name", Sort.ASCENDING);
                List<RecordViewModel> records = new ArrayList<>();

                if (!results.isEmpty()) {
                    for (Record record : results) {
                        records.add(Record.toViewModel(record));
                    }
                }

                return records;
            }
        });
    }

    @Override
    public Single<List<RecordViewModel>> getRecordsByDateAndCategoryTypeAndFilterByCategory(CategoryType categoryType, Calendar calendar, String[] filterByCategoryNames) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Matches a single calendar day through the stored day, month and year fields.
                // DAY_OF_MONTH is 1-based, while MONTH is 0-based.
                RealmQuery<Record> realmQuery = realm
                        .where(Record.class)
                        .equalTo("dateOfMonth", calendar.get(Calendar.DAY_OF_MONTH))
                        .equalTo("month", calendar.get(Calendar.MONTH))
                        .equalTo("year", calendar.get(Calendar.YEAR));

                // categoryType must not be null here, since equals is called on it rather than on
                // the constant.
                if (!categoryType.equals(CategoryType.ALL)) {
                    realmQuery.equalTo("category.type", categoryType.toString());
                }

                if (ArrayUtils.isNotEmpty(filterByCategoryNames)) {
                    realmQuery.in("category.name", filterByCategoryNames);
                }

                RealmResults<Record> result = realmQuery
                        .findAll()
                        .sort("dateTime", Sort.DESCENDING);


                List<RecordViewModel> records = new ArrayList<>();
                if (!result.isEmpty()) {
                    for (Record record : result) {
                        records.add(Record.toViewModel(record));
                    }
                }

                return records;
            }
        });
    }

    @Override
    public Single<List<RecordViewModel>> getRecordsBetweenDateAndCategoryTypeFilterByCategory(Date fromDate, Date toDate, CategoryType type, String[] filterByCategoryNames) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<Record> realmQuery = realm
                        .where(Record.class)
                        .between("dateTime", fromDate, toDate);

                if (!CategoryType.ALL.equals(type)) {
                    realmQuery.equalTo("category.type", String.valueOf(type));
                }

                if (ArrayUtils.isNotEmpty(filterByCategoryNames)) {
                    realmQuery.in("category.name", filterByCategoryNames);
                }

                // The conditions combine with AND: the inclusive date range, the type unless it is
                // ALL, and the named categories when any are given. The results are newest first.
                RealmResults<Record> results = realmQuery.findAll().sort("dateTime", Sort.DESCENDING);
                List<RecordViewModel> records = new ArrayList<>();

                if (results != null && !results.isEmpty()) {
                    for (Record record : results) {
                        records.add(Record.toViewModel(record));
                    }
                }

                return records;
            }
        });
    }

    @Override
    public Single<List<RecordViewModel>> getRecordsByMonthAndCategoryTypeAndFilterByCategory (CategoryType categoryType, Calendar calendar, String[] filterByCategoryNames) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<Record> realmQuery = realm
                        .where(Record.class)
                        .equalTo("month", calendar.get(Calendar.MONTH))
                        .equalTo("year", calendar.get(Calendar.YEAR));

                // As in the single-day query, categoryType must be non-null, and ALL drops the
                // type condition.
                if (!categoryType.equals(CategoryType.ALL)) {
                    realmQuery.equalTo("category.type", categoryType.toString());
                }

                if (ArrayUtils.isNotEmpty(filterByCategoryNames)) {
                    realmQuery.in("category.name", filterByCategoryNames);
                }

                RealmResults<Record> results = realmQuery.findAll().sort("dateTime", Sort.DESCENDING);
                List<RecordViewModel> records = new ArrayList<>();

                if (!results.isEmpty()) {
                    for (Record record : results) {
                        records.add(Record.toViewModel(record));
                    }
                }

                return records;
            }
        });
    }

    /**
     * Turns the records into one map per distinct category, each holding that category and how
     * many records carry it. Distinctness rests on CategoryViewModel's equals and hashCode.
     * Example: records in categories A, B, A give the maps {A=2} and {B=1}, appended to statistics
     * in set order. An empty list adds nothing.
     */
    private void mapByCategoryThenCount(List<RecordViewModel> records, List<Map<CategoryViewModel, Integer>> statistics) {
        if (!records.isEmpty()) {
            Set<CategoryViewModel> categoryViewsSet = new HashSet<>();
            for (RecordViewModel vm : records) {
                categoryViewsSet.add(vm.getCategory());
            }

            // The whole record list is scanned again for each distinct category, so the cost grows
            // with categories times records.
            for (CategoryViewModel category : categoryViewsSet) {
                // Each map gets exactly one entry, and the comparators in sortStatsData read only
                // that first entry.
                Map<CategoryViewModel, Integer> statMap = new HashMap<>();
                int counter = 0;
                for (RecordViewModel vm : records) {
                    if (vm.getCategory().equals(category)) {
                        counter++;
                    }
                }
                statMap.put(category, counter);
                statistics.add(statMap);
            }
        }
    }

    /**
     * Sorts the one-entry maps in place, by the key's name or by the count, as chosen for this
     * category type. Each comparator treats a pair involving an empty map as equal.
     */
    private void sortStatsData(List<Map<CategoryViewModel, Integer>> statistics, CategoryType categoryType) {
        StatSortType statSortType = preferenceHelper.getStatSortType(categoryType);
        try {
            // The operands are swapped relative to the default branch, which gives descending name
            // order.
            if (statSortType.equals(StatSortType.NAME_Z_TO_A)) {
                Collections.sort(statistics, (o1, o2) -> {

                    Set<CategoryViewModel> categoryViewModels1 = o1.keySet();
                    Set<CategoryViewModel> categoryViewModels2 = o2.keySet();

                    if (!categoryViewModels1.isEmpty() && !categoryViewModels2.isEmpty()) {
                        return categoryViewModels2.iterator().next().getName().compareTo(categoryViewModels1.iterator().next().getName());
                    }

                    return 0;
                });

            } else if (statSortType.equals(StatSortType.HIGH_LOW)) {
                // Compares the second count to the first, so larger counts come first: {A=2},
                // {B=5} sorts to B, then A.
                Collections.sort(statistics, (o1, o2) -> {

                    Collection<Integer> counts1 = o1.values();
                    Collection<Integer> counts2 = o2.values();

                    if (!counts1.isEmpty() && !counts2.isEmpty()) {
                        return counts2.iterator().next().compareTo(counts1.iterator().next());
                    }

                    return 0;
                });
            } else if (statSortType.equals(StatSortType.LOW_HIGH)) {

                // Natural Integer order, so smaller counts come first: {A=2}, {B=5} stays A, then
                // B.
                Collections.sort(statistics, (o1, o2) -> {

                    Collection<Integer> counts1 = o1.values();
                    Collection<Integer> counts2 = o2.values();

                    if (!counts1.isEmpty() && !counts2.isEmpty()) {
                        return counts1.iterator().next().compareTo(counts2.iterator().next());
                    }

                    return 0;
                });
            } else {
                // Default sort using Name A to Z
                Collections.sort(statistics, (o1, o2) -> {

                    Set<CategoryViewModel> categoryViewModels1 = o1.keySet();
                    Set<CategoryViewModel> categoryViewModels2 = o2.keySet();

                    if (!categoryViewModels1.isEmpty() && !categoryViewModels2.isEmpty()) {
                        // String.compareTo is case-sensitive, so names starting in uppercase sort
                        // before names starting in lowercase.
                        return categoryViewModels1.iterator().next().getName().compareTo(categoryViewModels2.iterator().next().getName());
                    }

                    return 0;
                });
            }
        } catch (Exception ex) {
            // A failure while sorting, such as a null category name, is logged and swallowed, so
            // the subscriber still receives the statistics list.
            Timber.e(ex);
        }
    }
}
