/*
 * Stand-in for Realm Java's io.realm.RealmQuery: conditions on one model class, tested by reflection on
 * the model's fields (named as in the Java class). findAll() gives live results, findFirst() the first
 * match or null, max() the largest value of a numeric field or null.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        return equalTo(fieldName, (long) value);
    }

    public RealmQuery<E> equalTo(String fieldName, long value) {
        final Field field = RealmStore.field(clazz, fieldName);
        conditions.add(row -> ((Number) RealmStore.read(row, field)).longValue() == value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        final Field field = RealmStore.field(clazz, fieldName);
        conditions.add(row -> Boolean.valueOf(value).equals(RealmStore.read(row, field)));
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, clazz, new ArrayList<>(conditions), null);
    }

    public E findFirst() {
        List<E> rows = store.select(clazz, conditions, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public Number max(String fieldName) {
        Field field = RealmStore.field(clazz, fieldName);
        Object max = null;
        for (E row : store.select(clazz, conditions, null)) {
            Object value = RealmStore.read(row, field);
            if (value != null && (max == null || RealmStore.compare(value, max) > 0)) {
                max = value;
            }
        }
        if (max instanceof Integer || max instanceof Short || max instanceof Byte) {
            return ((Number) max).longValue();
        }
        return (Number) max;
    }
}
