package com.welvetia.fooddiary.data.repository;

import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.EntryViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Entry persistence contract. Each entry links to a category, and deleteEntriesWithoutCategory
 * removes entries whose link is null. isCategoryAndDescriptionExists treats two empty descriptions
 * as equal. Otherwise it compares them ignoring case and surrounding whitespace, so " Apple "
 * matches "apple".
 */
public interface EntryRepository {
    /**
     * Creates entry if id does not exist in realm or updates it if it does
     * @param entry POJO Class {@link EntryViewModel}
     * @return Completable
     * @throws EntityIdNotFoundException When id is not set
     */
    Completable createOrUpdateEntry(EntryViewModel entry);

    /**
     * Gets entry by passed id
     * @param entryId Entry id
     * @return Single containing entry<br/>
     * Fails with EntityIdNotFoundException if none is found
     */
    Single<EntryViewModel> getEntryById(String entryId);

    /**
     * Deletes entry by passed id
     * @param entryId ID of entry to be deleted
     * @return Completable
     */
    Completable deleteEntryById(String entryId);

    /**
     * Deletes entries without category reference
     * @return Completable
     */
    Completable deleteEntriesWithoutCategory();

    /**
     * Checks if combination of passed category and description exist
     * @param category Category of type {@link CategoryViewModel}
     * @param description Description
     * @return True if exists, false otherwise
     */
    Single<Boolean> isCategoryAndDescriptionExists(CategoryViewModel category, String description);

    /**
     * Deletes all entries
     * @return Completable
     */
    Completable deleteAllEntries();
}
