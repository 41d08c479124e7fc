/*
 * Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (Realm's native library runs only on
 * Android). The models test `this instanceof RealmObjectProxy` and then call realm$injectObjectContext();
 * this stand-in stores the models' own instances and makes no proxies, so no class implements it.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
