/*
 * Stand-in for Realm Java's io.realm.RealmResults: a read-only, live list of the objects that match a
 * query. It evaluates the query again when it is read after a change to the store, so it follows later
 * writes; an iteration goes over the rows as they were when it began, so rows may be deleted meanwhile.
 */
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private List<E> rows;
    private long rowsVersion;

    RealmResults(RealmStore store, Class<E> clazz, List<Predicate<Object>> conditions, String[] sortFields, Sort[] sortOrders) {
        this.store = store;
        this.clazz = clazz;
        this.conditions = conditions;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
    }

    private List<E> rows() {
        synchronized (store) {
            // Inside a transaction setters may have changed rows without the store knowing.
            if (rows == null || rowsVersion != store.version || store.isInTransaction()) {
                rows = store.select(clazz, conditions, sortFields, sortOrders);
                rowsVersion = store.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(rows()).iterator();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sorted(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sorted(new String[] {fieldName1, fieldName2}, new Sort[] {sortOrder1, sortOrder2});
    }

    private RealmResults<E> sorted(String[] fieldNames, Sort[] orders) {
        for (String fieldName : fieldNames) {
            RealmStore.field(clazz, fieldName);
        }
        return new RealmResults<>(store, clazz, conditions, fieldNames, orders);
    }

    // Called after every commit of the store, until removed (RealmRecyclerViewAdapter uses these).
    void addChangeListener(Runnable listener) {
        store.listeners.add(listener);
    }

    void removeChangeListener(Runnable listener) {
        store.listeners.remove(listener);
    }
}
