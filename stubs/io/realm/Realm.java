/*
 * Stand-in for Realm Java's io.realm.Realm (Realm's native library runs only on Android, so the real
 * library cannot run here). A Realm is a handle on the object store of its configuration (RealmStore):
 * every getDefaultInstance() call shares the one store of the default configuration. Writes run in
 * executeTransaction; insert stores a copy of the given object, queries come from where(Class).
 */
package io.realm;

import android.content.Context;

import java.io.File;

public class Realm {

    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store) {
        this.store = store;
    }

    /**
     * Remembers the app's files dir, where configurations keep their files, and sets the default
     * configuration ("default.realm").
     */
    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized File getFilesDir() {
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        return new Realm(RealmStore.open(configuration));
    }

    /**
     * Runs the transaction on this thread and commits it, which saves the store; if the transaction
     * throws, its changes are dropped.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            store.beginTransaction();
            boolean executed = false;
            try {
                transaction.execute(this);
                executed = true;
            } finally {
                if (executed) {
                    store.commitTransaction();
                } else {
                    store.cancelTransaction();
                }
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /**
     * Stores a copy of the object; the object itself stays unmanaged.
     */
    public void insert(RealmObject object) {
        store.insert(object);
    }

    /**
     * For an object taken from this Realm its changes are already in place; any other object is
     * stored as a copy, as insert does.
     */
    public void insertOrUpdate(RealmObject object) {
        store.insertOrUpdate(object);
    }

    /**
     * Creates one object of the class from each element of the JSON array, by field name.
     */
    public <E extends RealmObject> void createAllFromJson(Class<E> clazz, String json) {
        store.createAllFromJson(clazz, json);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        store.delete(clazz);
    }
}
