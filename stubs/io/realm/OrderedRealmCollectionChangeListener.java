// Stand-in for Realm's OrderedRealmCollectionChangeListener: told on the looper thread when live results change.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T collection, OrderedCollectionChangeSet changeSet);
}
