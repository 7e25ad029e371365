/*
 * Reads and writes Weight records in the default Realm and turns them into view models, extremes
 * and statistics. Each public method returns a deferred RxJava Single or Completable; only on
 * subscription does it open the default Realm in try-with-resources, query Weight by id, date
 * fields or timestamp, and convert the managed results before the instance closes. Aggregation is
 * handed to WeightUtils and the stat view model factories. Writes run inside executeTransaction
 * and remove a record's WeightMetadata before the record itself. No state is kept between calls.
 */
package com.welvetia.fooddiary.data.repository.impl;

import android.util.Pair;

import com.welvetia.fooddiary.data.enums.WeightClassification;
import com.welvetia.fooddiary.data.enums.WeightUnit;
import com.welvetia.fooddiary.data.enums.WeightVariation;
import com.welvetia.fooddiary.data.model.Weight;
import com.welvetia.fooddiary.data.model.WeightMetadata;
import com.welvetia.fooddiary.data.model.vm.AbstractWeightRecyclerViewItem;
import com.welvetia.fooddiary.data.model.vm.DailyWeightStatViewModel;
import com.welvetia.fooddiary.data.model.vm.WeightRecyclerViewHeader;
import com.welvetia.fooddiary.data.model.vm.WeightRecyclerViewItem;
import com.welvetia.fooddiary.data.model.vm.WeightViewModel;
import com.welvetia.fooddiary.data.model.vm.YearlyWeightStatViewModel;
import com.welvetia.fooddiary.data.repository.WeightRepository;
import com.welvetia.fooddiary.util.DateTimeUtil;
import com.welvetia.fooddiary.util.Util;
import com.welvetia.fooddiary.util.WeightUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.LocalDate;
import org.joda.time.YearMonth;

import timber.log.Timber;

public class WeightRepositoryImpl implements WeightRepository {

    private static final String TAG = "WeightRepositoryImpl";

    @Override
    public Single<List<WeightViewModel>> findAll() {
        // fromCallable defers the query until subscription, so the Realm is opened and closed on
        // the subscribing thread. Managed Weight objects become invalid once the instance closes,
        // so they are converted to view models inside the try block.
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Weight> weightRealmResults = realm.where(Weight.class).findAll();
                return Weight.toViewModels(weightRealmResults);
            }
        });
    }

    @Override
    public Single<WeightViewModel> findById(String id) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {

                // findFirst yields null when no record has this id.
                Weight weight = realm.where(Weight.class)
                        .equalTo("id", id)
                        .findFirst();
                if (weight != null)
                    return Weight.toViewModel(weight);

                // An empty view model is returned rather than null, because a Single built with
                // fromCallable signals an error when the callable returns null.
                return new WeightViewModel();
            }
        });
    }

    @Override
    public Completable deleteById(String id) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The lookup happens outside the transaction, but the managed object stays usable
                // inside executeTransaction because the same instance runs it synchronously on
                // this thread.
                Weight weight = realm.where(Weight.class).equalTo("id", id).findFirst();

                realm.executeTransaction((transactionRealm) -> {
                    if (weight != null) {
                        // Realm does not cascade deletes to linked objects, so the metadata is
                        // removed first. Reading getWeightMetadata after the parent is deleted
                        // would throw.
                        weight.getWeightMetadata().deleteAllFromRealm();
                        weight.deleteFromRealm();
                    }
                });
            }
        });
    }

    @Override
    public Completable save(WeightViewModel weightViewModel) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // A record is identified by calendar day here, not by id. Saving a weight for a
                // day that already has one replaces it: only the first match is found and deleted.
                Weight weight = realm.where(Weight.class)
                        .equalTo("dayOfMonth", weightViewModel.getDayOfMonth())
                        .equalTo("month", weightViewModel.getMonth())
                        .equalTo("year", weightViewModel.getYear())
                        .findFirst();

                // Deletion and insertion share one transaction, so if the insert fails the old
                // record is rolled back rather than lost.
                realm.executeTransaction((transactionRealm -> {
                    if (weight != null) {
                        weight.getWeightMetadata().deleteAllFromRealm();
                        weight.deleteFromRealm();
                    }

                    realm.insertOrUpdate(WeightViewModel.toRealmModel(weightViewModel));
                }));
            }
        });
    }

    @Override
    public Single<Map<WeightVariation, WeightViewModel>> getCurrentWeight() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Newest first: index 0 is the latest entry and index 1 the one before it.
                RealmResults<Weight> results = realm.where(Weight.class)
                        .findAll()
                        .sort("timestamp", Sort.DESCENDING);

                Map<WeightVariation, WeightViewModel> weight = new HashMap<>();
                // With no records the map is empty; with exactly one record only CURRENT is set,
                // and callers must handle a missing PREVIOUS.
                if (results.size() != 0) {
                    WeightViewModel current = Weight.toViewModel(Objects.requireNonNull(results.first()));
                    weight.put(WeightVariation.CURRENT, current);

                    if (results.size() > 1) {
                        WeightViewModel previous = Weight.toViewModel(Objects.requireNonNull(results.get(1)));
                        weight.put(WeightVariation.PREVIOUS, previous);
                    }
                }

                return weight;
            }
        });
    }

    @Override
    public Single<Float> getHeaviestWeightByWeek(Date startDate, Date endDate, WeightUnit unit) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Realm's between includes both endpoints. The extreme is computed in the
                // requested unit by WeightUtils from each record's metadata.
                RealmResults<Weight> weights = realm.where(Weight.class)
                        .between("timestamp", startDate, endDate)
                        .findAll();

                List<WeightViewModel> viewModels = Weight.toViewModels(weights);
                return WeightUtils.getHeaviestWeight(viewModels, unit);
            }
        });
    }

    @Override
    public Single<Float> getLightestWeightByWeek(Date startDate, Date endDate, WeightUnit unit) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Weight> weights = realm.where(Weight.class)
                        .between("timestamp", startDate, endDate)
                        .findAll();

                List<WeightViewModel> viewModels = Weight.toViewModels(weights);
                return WeightUtils.getLightestWeight(viewModels, unit);
            }
        });
    }

    @Override
    public Single<Float> getHeaviestWeightByMonth(Calendar date, WeightUnit unit) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Calendar.MONTH is zero-based (January is 0), so this matches only if the stored
                // month field uses the same base.
                RealmResults<Weight> weights = realm.where(Weight.class)
                        .equalTo("month", date.get(Calendar.MONTH))
                        .equalTo("year", date.get(Calendar.YEAR))
                        .findAll();

                List<WeightViewModel> viewModels = Weight.toViewModels(weights);
                return WeightUtils.getHeaviestWeight(viewModels, unit);
            }
        });
    }

    @Override
    public Single<Float> getLightestWeightByMonth(Calendar date, WeightUnit unit) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Weight> weights = realm.where(Weight.class)
                        .equalTo("month", date.get(Calendar.MONTH))
                        .equalTo("year", date.get(Calendar.YEAR))
                        .findAll();

                List<WeightViewModel> viewModels = Weight.toViewModels(weights);
                return WeightUtils.getLightestWeight(viewModels, unit);
            }
        });
    }

    @Override
    public Single<Float> getHeaviestWeightByYear(Calendar date, WeightUnit unit) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Only the year is filtered, so every record of that year is considered.
                RealmResults<Weight> weights = realm.where(Weight.class)
                        .equalTo("year", date.get(Calendar.YEAR))
                        .findAll();

                List<WeightViewModel> viewModels = Weight.toViewModels(weights);
                return WeightUtils.getHeaviestWeight(viewModels, unit);
            }
        });
    }

    @Override
    public Single<Float> getLightestWeightByYear(Calendar date, WeightUnit unit) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Weight> weights = realm.where(Weight.class)
                        .equalTo("year", date.get(Calendar.YEAR))
                        .findAll();

                List<WeightViewModel> viewModels = Weight.toViewModels(weights);
                return WeightUtils.getLightestWeight(viewModels, unit);
            }
        });
    }

    @Override
    public Single<List<DailyWeightStatViewModel>> getWeightStatBetweenDates(Date startDate, Date endDate) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Weight> results = realm.where(Weight.class)
                        .between("timestamp", startDate, endDate)
                        .findAll();
                // The day list from getDatesBetween and the records found in the range are
                // combined into one stat entry per day by the factory.
                return DailyWeightStatViewModel.getDailyStatViewModels(DateTimeUtil.getDatesBetween(startDate, endDate), Weight.toViewModels(results));
            }
        });
    }

    @Override
    public Single<List<YearlyWeightStatViewModel>> getWeightStatByYear(int year) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Records are sorted newest first before being passed to the yearly factory.
                List<WeightViewModel> viewModels = Weight.toViewModels(realm.where(Weight.class)
                        .equalTo("year", year)
                        .findAll()
                        .sort("timestamp", Sort.DESCENDING));

                return YearlyWeightStatViewModel.getYearlyStatViewModels(viewModels, year);
            }
        });
    }

    @Override
    public Single<Map<WeightClassification, Pair<LocalDate, Float>>> getMonthWithHeaviestAndLightestWeightByYear(int year, WeightUnit unit) {
        return Single.fromCallable(() -> {

            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Weight> results = realm.where(Weight.class)
                        .equalTo("year", year)
                        .findAll()
                        .sort("timestamp", Sort.DESCENDING );

                Map<WeightClassification, Pair<LocalDate, Float>> weights = new HashMap<>();
                if (results.isEmpty())
                    return weights;

                // Keys are the calendar day of each record, not its month. Two records on the same
                // day collapse to one entry; with the descending sort, the later put and therefore
                // the kept value comes from the earlier timestamp.
                Map<LocalDate, Float> map = new HashMap<>();
                for (Weight weight : results) {
                    // A record with no metadata in the requested unit contributes 0, which then
                    // ranks as the lightest value.
                    float currentWeight = 0;
                    for (WeightMetadata metadata : weight.getWeightMetadata()) {
                        // valueOf throws IllegalArgumentException for a stored unit string that
                        // names no constant, and that fails the whole Single. If several entries
                        // match the unit, the last one wins.
                        if (unit == WeightUnit.valueOf(metadata.getUnit())) {
                            currentWeight = metadata.getWeight();
                        }
                    }

                    map.put(LocalDate.fromDateFields(weight.getTimestamp()), currentWeight);
                }

                if (!map.isEmpty()) {
                    // The first entry after sorting by value descending is the maximum, and after
                    // sorting ascending it is the minimum. Example: {3rd: 70.5, 10th: 69.8} gives
                    // HEAVY = (3rd, 70.5) and LIGHT = (10th, 69.8).
                    Map.Entry<LocalDate, Float> heaviestMonth = Util.sortMapByValueDesc(map)
                            .entrySet()
                            .iterator()
                            .next();
                    Map.Entry<LocalDate, Float> lightestMonth = Util.sortMapByValueAsc(map)
                            .entrySet()
                            .iterator()
                            .next();

                    Pair<LocalDate, Float> heaviest = new Pair<>(heaviestMonth.getKey(), heaviestMonth.getValue());
                    Pair<LocalDate, Float> lightest = new Pair<>(lightestMonth.getKey(), lightestMonth.getValue());
                    weights.put(WeightClassification.HEAVY, heaviest);
                    weights.put(WeightClassification.LIGHT, lightest);
                }

                return weights;
            }
        });
    }

    @Override
    public Single<List<AbstractWeightRecyclerViewItem>> getRecyclerViewWeightItems() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The descending sort drives the order of the whole list: months appear newest
                // first, and so do the entries within each month.
                RealmResults<Weight> results = realm.where(Weight.class)
                        .findAll()
                        .sort("timestamp", Sort.DESCENDING);

                List<AbstractWeightRecyclerViewItem> weights = new ArrayList<>();
                List<WeightViewModel> viewModels = Weight.toViewModels(results);
                if (!viewModels.isEmpty()) {
                    // Grouping keeps the order in which months are first seen, so header order
                    // follows the sorted list.
                    Map<YearMonth, List<WeightViewModel>> map = groupWeightByDate(viewModels);
                    // A null map means grouping threw. In that case an empty list is emitted
                    // instead of an error.
                    if (map != null && !map.isEmpty()) {
                        Set<YearMonth> yearMonths = map.keySet();
                        for (YearMonth key : yearMonths) {
                            // The list is flattened as each month's header followed by its items.
                            // Example: entries on March 5, March 1 and February 20 give [March
                            // header, Mar 5, Mar 1, February header, Feb 20].
                            AbstractWeightRecyclerViewItem header = WeightRecyclerViewHeader.builder()
                                    .yearMonth(key)
                                    .build();
                            weights.add(header);

                            for (WeightViewModel viewModel : Objects.requireNonNull(map.get(key))) {
                                AbstractWeightRecyclerViewItem weightItem = WeightRecyclerViewItem.builder()
                                        .weightViewModel(viewModel)
                                        .build();
                                weights.add(weightItem);
                            }
                        }
                    }
                }
                return weights;
            }
        });
    }

    /**
     * Buckets view models by the year and month of their timestamp into a LinkedHashMap. Each
     * bucket keeps the input order, and buckets keep first-seen order. Returns null if any
     * exception occurs while grouping.
     */
    private Map<YearMonth, List<WeightViewModel>> groupWeightByDate(List<WeightViewModel> viewModels) {
        try {
            Map<YearMonth, List<WeightViewModel>> results = new LinkedHashMap<>();
            for (WeightViewModel viewModel : viewModels) {
                // fromDateFields reads the Date through the default time zone, so an entry near
                // midnight on a month boundary lands in the local month.
                YearMonth date = YearMonth.fromDateFields(viewModel.getTimestamp());

                if (results.containsKey(date)) {
                    Objects.requireNonNull(results.get(date)).add(viewModel);
                } else {
                    List<WeightViewModel> newItems = new ArrayList<>();
                    newItems.add(viewModel);
                    results.put(date, newItems);
                }
            }

            return results;
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

}
