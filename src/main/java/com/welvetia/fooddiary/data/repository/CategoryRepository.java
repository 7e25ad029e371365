package com.welvetia.fooddiary.data.repository;

import com.welvetia.fooddiary.data.enums.CategoryType;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Category persistence contract. Nothing touches storage until the returned Single or Completable
 * is subscribed. All three category lists are ordered by sort index, highest first, so a category
 * given an index above getMaxSortIndex for its type shows at the top. A name is unique only within
 * its type, so the same name can exist once per type.
 */
public interface CategoryRepository {
    /**
     * Stores passed list of categories with their sort index
     * @param categories Category view model list
     * @return Completable
     */
    Completable updateCategoriesSortIndex(List<CategoryViewModel> categories);

    /**
     * Deletes category by passed id together with its records and entries
     * @param categoryId ID of category to be deleted
     * @return Single is completed when action completed successfully<br/>
     * Deleted category will be returned; fails with EntityIdNotFoundException if it was not found
     */
    Single<CategoryViewModel> deleteCategoryById(String categoryId);


    /**
     * Creates category
     * @param category Category of type {@link CategoryViewModel} is a POJO Class
     * @return Single containing the created category
     * @throws EntityIdNotFoundException When id is not set of category model
     * @throws EntityExistException When category already exist by its name and type
     */
    Single<CategoryViewModel> createCategory(CategoryViewModel category);

    /**
     * Creates or updates category by its id
     * @param category POJO Class {@link CategoryViewModel}
     * @return Single containing value that equals category just updated in realm
     * @throws EntityIdNotFoundException When id is not set of category model
     */
    Single<CategoryViewModel> updateCategory(CategoryViewModel category);

    /**
     * Gets all food categories
     * @return Single containing list of all found food categories ordered by {@link Category#getSortIndex()}
     * in descending order or empty list if none
     */
    Single<List<CategoryViewModel>> getFoodCategories();

    /**
     * Gets all drink categories
     * @return Single containing list of all found drink categories ordered by {@link Category#getSortIndex()}
     * in descending order or empty list if none
     */
    Single<List<CategoryViewModel>> getDrinkCategories();

    /**
     * Gets all other categories
     * @return Single containing list of all other categories ordered by {@link Category#getSortIndex()}
     * in descending order or empty list if none
     */
    Single<List<CategoryViewModel>> getOthersCategories();

    /**
     * Gets maximum sort index
     * @param categoryType Category type
     * @return Maximum sort index, 0 if there is no category of this type
     */
    Single<Integer> getMaxSortIndex(CategoryType categoryType);
}
