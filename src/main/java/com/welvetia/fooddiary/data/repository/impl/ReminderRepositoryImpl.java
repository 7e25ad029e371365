/*
 * Keeps reminders in the default Realm behind RxJava: each method waits for subscription, opens a
 * Realm instance in try-with-resources, and converts Reminder objects to view models before
 * closing it. Reads return a list or a single view model. Deletes and saves run inside write
 * transactions, and a save is refused unless the view model has an id.
 */
package com.welvetia.fooddiary.data.repository.impl;

import android.text.TextUtils;

import com.welvetia.fooddiary.data.exception.EntityIdNotFoundException;
import com.welvetia.fooddiary.data.model.Reminder;
import com.welvetia.fooddiary.data.model.vm.ReminderViewModel;
import com.welvetia.fooddiary.data.repository.ReminderRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class ReminderRepositoryImpl implements ReminderRepository {
    @Override
    public Single<List<ReminderViewModel>> findAll() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Reminder> results = realm
                        .where(Reminder.class)
                        .findAll();
                return Reminder.toViewModels(results);
            }
        });
    }

    @Override
    public Single<ReminderViewModel> findById(String id) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                Reminder reminder = realm
                        .where(Reminder.class)
                        .equalTo("id", id)
                        .findFirst();
                // A missing id yields an empty ReminderViewModel instead of null, so subscribers
                // get a value, not an error, and must detect the empty result themselves.
                if (reminder == null) {
                    return new ReminderViewModel();
                } else {
                    return Reminder.toViewModel(reminder);
                }
            }
        });
    }

    @Override
    public Completable deleteById(String id) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                Reminder reminder = realm
                        .where(Reminder.class)
                        .equalTo("id", id)
                        .findFirst();
                // deleteFromRealm has to run inside a write transaction. An unknown id makes this
                // a no-op, and the Completable still completes.
                realm.executeTransaction(realm1 -> {
                    if (reminder != null) {
                        reminder.deleteFromRealm();
                    }
                });
            }
        });
    }

    @Override
    public Completable save(ReminderViewModel reminderViewModel) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // A null or empty id raises EntityIdNotFoundException, which reaches subscribers
                // as the Completable's error. Otherwise insertOrUpdate creates the reminder or
                // replaces the stored one with that primary key.
                if (!TextUtils.isEmpty(reminderViewModel.getId())) {
                    realm.executeTransaction(realm1 -> {
                        realm1.insertOrUpdate(ReminderViewModel.toRealmModel(reminderViewModel));
                    });
                } else {
                    throw new EntityIdNotFoundException("Id not set");
                }
            }
        });
    }
}
