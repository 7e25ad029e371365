/*
 * Realm-backed implementation of the entry contract. Each method defers its work into an RxJava
 * source, opens the default Realm in try-with-resources for one run, and copies managed Entry
 * objects into view models before the Realm closes. Writes and deletes run inside
 * executeTransaction. A missing id makes getEntryById fail with EntityIdNotFoundException, but
 * deleteEntryById completes without any change.
 */
package com.welvetia.fooddiary.data.repository.impl;

import android.text.TextUtils;

import com.welvetia.fooddiary.data.exception.EntityIdNotFoundException;
import com.welvetia.fooddiary.data.model.Category;
import com.welvetia.fooddiary.data.model.Entry;
import com.welvetia.fooddiary.data.model.vm.CategoryViewModel;
import com.welvetia.fooddiary.data.model.vm.EntryViewModel;
import com.welvetia.fooddiary.data.repository.EntryRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;

public class EntryRepositoryImpl implements EntryRepository {
    private static final String TAG = "EntryRepositoryImpl";

    /**
     * The id check runs before any transaction, so an empty or null id fails the Completable with
     * EntityIdNotFoundException and writes nothing. Otherwise insertOrUpdate replaces a stored
     * entry with the same primary key or inserts a new one.
     */
    @Override
    public Completable createOrUpdateEntry(EntryViewModel entry) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                if (TextUtils.isEmpty(entry.getId()))
                    throw new EntityIdNotFoundException("Id not set");

                realm.executeTransaction(_realm ->
                        _realm.insertOrUpdate(EntryViewModel.toRealmModel(entry)));
            }
        });
    }

    @Override
    public Single<EntryViewModel> getEntryById(String entryId) {
        return Single.fromCallable(() -> {
            EntryViewModel entryViewModel = null;
            try (Realm realm = Realm.getDefaultInstance()) {
                final Entry entry =
                        realm.where(Entry.class)
                                .equalTo("id", entryId)
                                .findFirst();

                if (entry != null)
                    entryViewModel = Entry.toViewModel(entry);
            }
            // This is thrown after the Realm closes, so a missing id reaches the subscriber as an
            // error rather than a null value.
            if (entryViewModel == null)
                throw new EntityIdNotFoundException("Entry not found");
            return entryViewModel;
        });
    }

    @Override
    public Completable deleteEntryById(String entryId) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                Entry entry = realm.where(Entry.class)
                        .equalTo("id", entryId)
                        .findFirst();

                // A transaction opens even when no entry matches; a missing id completes normally
                // with nothing deleted.
                realm.executeTransaction(_realm -> {
                    if (entry != null)
                        entry.deleteFromRealm();
                });
            }
        });
    }

    @Override
    public Completable deleteEntriesWithoutCategory() {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Entry> entries = realm.where(Entry.class)
                        .findAll();

                // Return if there is no entry
                if (entries.isEmpty()) return;

                // Only entries whose category link is null are removed; the early return above
                // skips the transaction when no entries exist.
                realm.executeTransaction(_realm -> {
                    for (Entry entry : entries)
                        if (entry.getCategory() == null)
                            entry.deleteFromRealm();
                });
            }
        });
    }

    /**
     * Scans every entry. A match needs an equal category view model and two descriptions that are
     * either both null or empty, or equal after lowercasing and trimming. So "Apple " matches
     * "apple" and an empty description matches null, while "apple" never matches an empty one.
     */
    @Override
    public Single<Boolean> isCategoryAndDescriptionExists(
            CategoryViewModel category, String description) {
        return Single.fromCallable(() -> {
            boolean categoryAndDescriptionAreSameWithAnEntry = false;
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Entry> entries = realm.where(Entry.class)
                        .findAll();

                if (!entries.isEmpty())
                    for (Entry entry : entries)
                        //First check if categories are same,
                        // then check if the descriptions are same
                        if (Category.toViewModel(entry.getCategory()).equals(category))
                            if (TextUtils.isEmpty(entry.getDescription()) || TextUtils.isEmpty(description)) {
                                // Reached when at least one description is empty; it counts as a
                                // match only when both are.
                                if (TextUtils.isEmpty(entry.getDescription()) && TextUtils.isEmpty(description)) {
                                    categoryAndDescriptionAreSameWithAnEntry = true;
                                    break;
                                }
                            } else if (description.toLowerCase().trim()
                                    .equals(entry.getDescription().toLowerCase().trim())) {
                                // The first match ends the scan; with no match, including an empty
                                // table, the result stays false.
                                categoryAndDescriptionAreSameWithAnEntry = true;
                                break;
                            }
            }
            return categoryAndDescriptionAreSameWithAnEntry;
        });
    }

    @Override
    public Completable deleteAllEntries() {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Entry> entries = realm.where(Entry.class).findAll();
                // Skips the transaction when there is nothing to delete.
                if (!entries.isEmpty())
                    realm.executeTransaction(_realm -> entries.deleteAllFromRealm());
            }
        });
    }
}
