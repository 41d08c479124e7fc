/*
 * Stand-in for Realm Java's io.realm.RealmObject, the base class of the stored models. An object that
 * the store holds ("managed": one returned by a query) knows its store, so that deleteFromRealm() can
 * remove it; objects the app builds itself are unmanaged. Setters on a managed object change the stored
 * row directly; the store writes it to its file when the transaction commits.
 */
package io.realm;

public abstract class RealmObject {

    // Transient, so that the store's JSON (Gson) leaves it out.
    transient RealmStore realmStore;

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("Only objects stored in a Realm can be deleted from it.");
        }
        realmStore.remove(this);
    }
}
