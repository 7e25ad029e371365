/*
 * Realm-backed implementation of the category contract. Each method wraps its work in a deferred
 * RxJava source, so nothing touches the database until subscription. Each run opens the default
 * Realm in try-with-resources and closes it before returning. Managed Category objects are copied
 * into CategoryViewModel instances while that Realm is still open, because managed objects can't
 * be read once it closes. Writes go through executeTransaction, which commits all changes together
 * or rolls them back and rethrows, so a failed write reaches the subscriber as an error.
 */
package com.welvetia.fooddiary.data.repository.impl;

import android.text.TextUtils;

import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.exception.EntityExistException;
import com.welvetia.fooddiary.data.exception.EntityIdNotFoundException;
import com.welvetia.fooddiary.data.model.Category;
import com.welvetia.fooddiary.data.model.Entry;
import com.welvetia.fooddiary.data.model.Record;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.repository.CategoryRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class CategoryRepositoryImpl implements CategoryRepository {
    /**
     * Writes all passed categories in one transaction. insertOrUpdate overwrites every field of a
     * stored row with the same primary key and inserts the rest, so the view models must carry
     * full data, not only the new sortIndex. An empty list commits a transaction that changes
     * nothing.
     */
    @Override
    public Completable updateCategoriesSortIndex(List<CategoryViewModel> categories) {
        return Completable.fromAction(() -> {
            // Try-with-resources releases this Realm reference once the write finishes, whether it
            // succeeds or throws.
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(_realm -> {
                    List<Category> updatedCategories = new ArrayList<>();
                    for (CategoryViewModel category : categories)
                        updatedCategories.add(
                                CategoryViewModel.toRealmModel(category));

                    _realm.insertOrUpdate(updatedCategories);
                });
            }
        });
    }

    @Override
    public Single<CategoryViewModel> deleteCategoryById(String categoryId) {
        // The id lookup and both related queries run outside the transaction; their live results
        // are deleted inside it.
        return Single.fromCallable(() -> {
            CategoryViewModel deletedCategory = null;
            try (Realm realm = Realm.getDefaultInstance()) {
                Category category = realm.where(Category.class)
                        .equalTo("id", categoryId)
                        .findFirst();

                // The view model is copied first because the managed object becomes invalid after
                // deleteFromRealm and unreadable after the Realm closes.
                if (category != null)
                    deletedCategory = Category.toViewModel(category);

                /*
                 * Get records related to category
                 */
                final RealmResults<Record> recordsRealmResults = realm
                        .where(Record.class)
                        .equalTo("category.id", categoryId)
                        .findAll();

                /*
                 * Get entries related to category
                 */
                final RealmResults<Entry> entriesRealmResults = realm
                        .where(Entry.class)
                        .equalTo("category.id", categoryId)
                        .findAll();

                // Delete all related records and entries to category including it
                // One transaction removes records, entries and the category together, or none if
                // it fails. Records and entries pointing at categoryId are removed even when the
                // category itself is missing.
                realm.executeTransaction(_realm -> {
                    if (!recordsRealmResults.isEmpty())
                        recordsRealmResults.deleteAllFromRealm();

                    if (!entriesRealmResults.isEmpty())
                        entriesRealmResults.deleteAllFromRealm();

                    if (category != null)
                        category.deleteFromRealm();
                });
            }
            // This is thrown only after the transaction has committed and the Realm has closed, so
            // a subscriber that gets this error may still have lost records and entries.
            if (deletedCategory == null)
                throw new EntityIdNotFoundException("Category not found");
            return deletedCategory;
        });
    }

    /**
     * Checks run in order. An empty or null id fails first with EntityIdNotFoundException. An
     * existing category with equal name and type then fails with EntityExistException. Only after
     * both checks is the copy stored and returned.
     */
    @Override
    public Single<CategoryViewModel> createCategory(CategoryViewModel category) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                /*
                 * Check if id set, if not throw exception
                 */
                if (TextUtils.isEmpty(category.getId()))
                    throw new EntityIdNotFoundException("Id not set");

                /*
                 * Check if category with passed name and type already exist,
                 * if so throw exception
                 */
                Category sameCategory = realm.where(Category.class)
                        .equalTo("name", category.getName())
                        .and()
                        .equalTo("type", category.getType())
                        .findFirst();

                // Realm's equalTo compares strings case-sensitively by default. With a stored
                // Fruit of the food type, creating Fruit as drink or fruit as food passes, while
                // Fruit as food fails.
                if (sameCategory != null)
                    throw new EntityExistException("Category already exist");

                /*
                 * Creates category in realm
                 */
                CategoryViewModel[] newCategory = {new CategoryViewModel()};
                // The one-element array lets the lambda hand back its result, since lambdas
                // capture only effectively final locals. If the transaction throws, the exception
                // propagates and the placeholder is never returned.
                realm.executeTransaction(_realm ->
                        newCategory[0] = Category.toViewModel(
                                _realm.copyToRealm(CategoryViewModel.toRealmModel(category))));

                return newCategory[0];
            }
        });
    }

    /**
     * This skips the name and type duplicate check. copyToRealmOrUpdate also inserts the category
     * when no row has its primary key, so this method can create as well as update.
     */
    @Override
    public Single<CategoryViewModel> updateCategory(CategoryViewModel category) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                /*
                 * Check if id set, if not throw exception
                 */
                if (TextUtils.isEmpty(category.getId()))
                    throw new EntityIdNotFoundException("Id not set");

                // The returned value is converted from the stored copy, not from the passed model.
                CategoryViewModel[] updatedCategory = {new CategoryViewModel()};
                realm.executeTransaction(
                        _realm -> updatedCategory[0] = Category.toViewModel(
                                _realm.copyToRealmOrUpdate(
                                        CategoryViewModel.toRealmModel(category))));

                return updatedCategory[0];
            }
        });
    }

    /**
     * Lists categories whose stored type string equals FOOD's toString, highest sortIndex first,
     * so stored indexes 1, 3 and 2 come back as 3, 2, 1.
     */
    @Override
    public Single<List<CategoryViewModel>> getFoodCategories() {
        return Single.fromCallable(() -> {
            List<CategoryViewModel> categories;
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Category> sortedCategoriesAsRealmResults =
                        realm.where(Category.class)
                                .equalTo("type", CategoryType.FOOD.toString())
                                .findAll()
                                .sort("sortIndex", Sort.DESCENDING);

                categories = new ArrayList<>();
                // An empty result yields an empty list rather than an error; the size check only
                // skips the loop.
                if (sortedCategoriesAsRealmResults.size() != 0)
                    for (Category category : sortedCategoriesAsRealmResults)
                        categories.add(Category.toViewModel(category));
            }
            return categories;
        });
    }

    /**
     * Same query as getFoodCategories, using the DRINK type string.
     */
    @Override
    public Single<List<CategoryViewModel>> getDrinkCategories() {
        return Single.fromCallable(() -> {
            List<CategoryViewModel> categories;
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Category> sortedCategoriesAsRealmResults =
                        realm.where(Category.class)
                                .equalTo("type", CategoryType.DRINK.toString())
                                .findAll()
                                .sort("sortIndex", Sort.DESCENDING);

                categories = new ArrayList<>();
                if (sortedCategoriesAsRealmResults.size() != 0)
                    for (Category category : sortedCategoriesAsRealmResults)
                        categories.add(Category.toViewModel(category));
            }
            return categories;
        });
    }

    /**
     * Same query as getFoodCategories, using the OTHERS type string.
     */
    @Override
    public Single<List<CategoryViewModel>> getOthersCategories() {
        return Single.fromCallable(() -> {
            List<CategoryViewModel> categories;
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Category> sortedCategoriesAsRealmResults =
                        realm.where(Category.class)
                                .equalTo("type", CategoryType.OTHERS.toString())
                                .findAll()
                                .sort("sortIndex", Sort.DESCENDING);

                categories = new ArrayList<>();
                if (sortedCategoriesAsRealmResults.size() != 0)
                    for (Category category : sortedCategoriesAsRealmResults)
                        categories.add(Category.toViewModel(category));
            }
            return categories;
        });
    }

    /**
     * The first element of the descending sort is the largest sortIndex, so stored indexes 2, 5
     * and 4 give 5, and a type with no categories gives 0.
     */
    @Override
    public Single<Integer> getMaxSortIndex(CategoryType type) {
        return Single.fromCallable(() -> {
            int maxSortIndex;
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Category> sortedCategoriesAsRealmResults =
                        realm.where(Category.class)
                                .equalTo("type", type.toString())
                                .findAll()
                                .sort("sortIndex", Sort.DESCENDING);

                if (sortedCategoriesAsRealmResults.isEmpty()) maxSortIndex = 0;
                else maxSortIndex = Objects.requireNonNull(sortedCategoriesAsRealmResults.get(0))
                        .getSortIndex();
            }
            return maxSortIndex;
        });
    }
}
