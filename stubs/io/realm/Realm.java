// Stand-in for Realm (the Android database): a small object store over the app's model classes, saved as JSON at getPath().
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.Collection;
import java.util.Objects;

/**
 * Every instance of one configuration shares one store; objects read from it are the stored
 * instances, so setters called in a transaction persist. Each commit rewrites the file.
 */
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static Store defaultStore;

    final Store store;
    volatile boolean closed;

    Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        Realm.context = context.getApplicationContext();
    }

    static synchronized File filesDir() {
        return Objects.requireNonNull(context, "Call Realm.init(Context) first").getFilesDir();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /** Opens the file on first use; reopens it when it was replaced on disk (a restore). */
    public static synchronized Realm getDefaultInstance() {
        Objects.requireNonNull(defaultConfiguration, "No default RealmConfiguration set");
        if (defaultStore == null || defaultStore.config != defaultConfiguration) {
            defaultStore = new Store(defaultConfiguration);
        } else {
            defaultStore.reloadIfChanged();
        }
        return new Realm(defaultStore);
    }

    public String getPath() {
        return store.file.getPath();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    /** Commits when the transaction returns; an exception discards its changes and is rethrown. */
    public void executeTransaction(Transaction transaction) {
        store.lock.lock();
        try {
            transaction.execute(this);
            store.commit();
        } catch (RuntimeException e) {
            store.rollback();
            throw e;
        } finally {
            store.lock.unlock();
        }
    }

    public void insertOrUpdate(RealmModel object) {
        store.copy(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) store.copy(object, true);
    }

    /** Throws IllegalArgumentException when the primary key is already stored. */
    public <E extends RealmModel> E copyToRealm(E object) {
        return store.copy(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.copy(object, true);
    }

    public <E extends RealmModel> E createObject(Class<E> type, Object primaryKeyValue) {
        return store.create(type, primaryKeyValue);
    }

    @Override
    public void close() {
        closed = true;
        store.listening.removeIf(results -> results.realm == this);
    }
}
