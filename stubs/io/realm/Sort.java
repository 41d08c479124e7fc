/*
 * Stand-in for Realm Java's io.realm.Sort: the order of one sort field of RealmResults.sort.
 */
package io.realm;

public enum Sort {
    ASCENDING
}
