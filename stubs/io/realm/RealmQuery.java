// Stand-in for Realm's RealmQuery: conditions on field paths ("category.type"), distinct and sort, over one model class.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Conditions are joined by AND; or() joins the next condition to the previous one by OR. Distinct
 * and sort apply after filtering, in the order given. A null link on a path gives a null value.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> type;
    private final List<List<Predicate<Object>>> conditions = new ArrayList<>();
    private final List<Consumer<List<E>>> descriptors = new ArrayList<>();
    private boolean or;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    private RealmQuery<E> add(String fieldPath, Predicate<Object> test) {
        Predicate<Object> condition = object -> test.test(Store.value(object, fieldPath));
        if (or && !conditions.isEmpty()) {
            conditions.get(conditions.size() - 1).add(condition);
        } else {
            conditions.add(new ArrayList<>(Collections.singletonList(condition)));
        }
        or = false;
        return this;
    }

    public RealmQuery<E> equalTo(String fieldPath, Object value) {
        return add(fieldPath, v -> same(v, value));
    }

    public RealmQuery<E> in(String fieldPath, Object[] values) {
        return add(fieldPath, v -> Arrays.stream(values).anyMatch(value -> same(v, value)));
    }

    /** Both bounds inclusive. */
    public RealmQuery<E> between(String fieldPath, Date from, Date to) {
        return add(fieldPath, v -> v != null && compare(v, from) >= 0 && compare(v, to) <= 0);
    }

    public RealmQuery<E> contains(String fieldPath, String value, Case casing) {
        return add(fieldPath, v -> v != null && (casing == Case.INSENSITIVE
                ? v.toString().toLowerCase().contains(value.toLowerCase()) : v.toString().contains(value)));
    }

    public RealmQuery<E> isNotNull(String fieldPath) {
        return add(fieldPath, Objects::nonNull);
    }

    /** As in Realm, null counts as not empty. */
    public RealmQuery<E> isNotEmpty(String fieldPath) {
        return add(fieldPath, v -> !"".equals(v) && !(v instanceof List && ((List<?>) v).isEmpty()));
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        or = true;
        return this;
    }

    /** Keeps the first object of each value. */
    public RealmQuery<E> distinct(String fieldPath) {
        descriptors.add(list -> {
            Set<Object> seen = new HashSet<>();
            list.removeIf(object -> !seen.add(Store.value(object, fieldPath)));
        });
        return this;
    }

    public RealmQuery<E> sort(String fieldPath, Sort sortOrder) {
        descriptors.add(sorter(fieldPath, sortOrder));
        return this;
    }

    public RealmResults<E> findAll() {
        List<List<Predicate<Object>>> all = new ArrayList<>();
        for (List<Predicate<Object>> any : conditions) all.add(new ArrayList<>(any));
        return new RealmResults<>(realm, type,
                object -> all.stream().allMatch(any -> any.stream().anyMatch(c -> c.test(object))),
                new ArrayList<>(descriptors));
    }

    /** Evaluated at once: the results are loaded when returned. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    static <T> Consumer<List<T>> sorter(String fieldPath, Sort sortOrder) {
        Comparator<Object> comparator = (a, b) -> compare(Store.value(a, fieldPath), Store.value(b, fieldPath));
        Comparator<Object> order = sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator;
        return list -> list.sort(order);
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    /** Nulls first; strings ignore case first, then upper case before lower case. */
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof String) {
            int result = ((String) a).compareToIgnoreCase((String) b);
            return result != 0 ? result : ((String) a).compareTo((String) b);
        }
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return ((Comparable<Object>) a).compareTo(b);
    }
}
