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
    private List<E> rows;
    private long rowsVersion;

    RealmResults(RealmStore store, Class<E> clazz, List<Predicate<Object>> conditions, String[] sortFields) {
        this.store = store;
        this.clazz = clazz;
        this.conditions = conditions;
        this.sortFields = sortFields;
    }

    private List<E> rows() {
        synchronized (store) {
            // Inside a transaction setters may have changed rows without the store knowing.
            if (rows == null || rowsVersion != store.version || store.isInTransaction()) {
                rows = store.select(clazz, conditions, sortFields);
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

    // Sort has only ASCENDING, so both fields sort ascending.
    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        RealmStore.field(clazz, fieldName1);
        RealmStore.field(clazz, fieldName2);
        return new RealmResults<>(store, clazz, conditions, new String[] {fieldName1, fieldName2});
    }

    // Called after every commit of the store, until removed (RealmRecyclerViewAdapter uses these).
    void addChangeListener(Runnable listener) {
        store.listeners.add(listener);
    }

    void removeChangeListener(Runnable listener) {
        store.listeners.remove(listener);
    }
}
