// Stand-in for Realm's OrderedRealmCollection: a live list of query results (implemented by RealmResults).
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {

    /** False once the Realm that produced the collection is closed. */
    boolean isValid();

    /** Always true: queries, async ones too, are evaluated at once. */
    boolean isLoaded();

    /** Listeners run on the calling thread's looper after each commit that changes the collection. */
    void addChangeListener(OrderedRealmCollectionChangeListener<OrderedRealmCollection<E>> listener);

    void removeChangeListener(OrderedRealmCollectionChangeListener<OrderedRealmCollection<E>> listener);
}
