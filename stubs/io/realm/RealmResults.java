// Stand-in for Realm's RealmResults: live results of a query, re-evaluated when the store changes.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.IntStream;

/**
 * Without change listeners the results re-run their query on the first read after any change.
 * With listeners they change only on their looper, right before the listeners are told, so that
 * an adapter always sees the data it was notified of. Iterators walk a snapshot.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    final Realm realm;
    private final Class<E> type;
    private final Predicate<Object> filter;
    private final List<Consumer<List<E>>> descriptors;
    private final List<OrderedRealmCollectionChangeListener<OrderedRealmCollection<E>>> listeners =
            new CopyOnWriteArrayList<>();
    private Handler handler;
    private List<E> rows;
    private long version;

    RealmResults(Realm realm, Class<E> type, Predicate<Object> filter, List<Consumer<List<E>>> descriptors) {
        this.realm = realm;
        this.type = type;
        this.filter = filter;
        this.descriptors = descriptors;
        load();
    }

    private void load() {
        version = realm.store.version;
        rows = realm.store.select(type, filter, descriptors);
    }

    private List<E> rows() {
        if (listeners.isEmpty() && version != realm.store.version) load();
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    public E first() {
        return get(0);
    }

    /** New results over the same query, sorted by the field (ties keep the current order). */
    public RealmResults<E> sort(String fieldPath, Sort sortOrder) {
        List<Consumer<List<E>>> sorted = new ArrayList<>(descriptors);
        sorted.add(RealmQuery.sorter(fieldPath, sortOrder));
        return new RealmResults<>(realm, type, filter, sorted);
    }

    /** Must run in a transaction. */
    public boolean deleteAllFromRealm() {
        List<E> all = rows();
        for (E object : all) {
            if (((RealmObject) object).store != null) realm.store.delete((RealmObject) object);
        }
        return !all.isEmpty();
    }

    @Override
    public boolean isValid() {
        return !realm.closed;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void addChangeListener(OrderedRealmCollectionChangeListener<OrderedRealmCollection<E>> listener) {
        if (handler == null) {
            handler = new Handler(Objects.requireNonNull(Looper.myLooper(), "Change listeners need a Looper thread"));
        }
        if (listeners.isEmpty()) {
            rows();
            realm.store.listening.add(this);
        }
        listeners.add(listener);
    }

    @Override
    public void removeChangeListener(OrderedRealmCollectionChangeListener<OrderedRealmCollection<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) realm.store.listening.removeIf(results -> results == this);
    }

    /** Called by the store after a commit, from the committing thread. */
    void post(Set<Object> changed) {
        handler.post(() -> refresh(changed));
    }

    private void refresh(Set<Object> changed) {
        if (realm.closed || listeners.isEmpty()) return;
        List<E> old = rows;
        load();
        OrderedCollectionChangeSet changeSet = diff(old, rows, object -> realm.store.isChanged(object, changed));
        if (changeSet != null) {
            for (OrderedRealmCollectionChangeListener<OrderedRealmCollection<E>> listener : listeners) {
                listener.onChange(this, changeSet);
            }
        }
    }

    /**
     * Rows are matched by identity. When the rows kept in both lists changed their order, every old
     * row counts as deleted and every new row as inserted. Null when nothing changed.
     */
    private static OrderedCollectionChangeSet diff(List<?> old, List<?> now, Predicate<Object> changed) {
        Set<Object> inOld = identitySet(old);
        Set<Object> inNow = identitySet(now);
        List<Object> keptOld = new ArrayList<>(old);
        keptOld.removeIf(object -> !inNow.contains(object));
        List<Object> keptNow = new ArrayList<>(now);
        keptNow.removeIf(object -> !inOld.contains(object));
        boolean moved = IntStream.range(0, keptOld.size()).anyMatch(i -> keptOld.get(i) != keptNow.get(i));
        int[] deletions = indices(old, object -> moved || !inNow.contains(object));
        int[] insertions = indices(now, object -> moved || !inOld.contains(object));
        int[] changes = indices(now, object -> !moved && inOld.contains(object) && changed.test(object));
        if (deletions.length + insertions.length + changes.length == 0) return null;
        return new OrderedCollectionChangeSet(deletions, insertions, changes);
    }

    private static Set<Object> identitySet(List<?> list) {
        Set<Object> set = Collections.newSetFromMap(new IdentityHashMap<>());
        set.addAll(list);
        return set;
    }

    private static int[] indices(List<?> list, Predicate<Object> test) {
        return IntStream.range(0, list.size()).filter(i -> test.test(list.get(i))).toArray();
    }
}
