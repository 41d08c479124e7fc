/*
 * Stand-in for Realm Java's io.realm.Sort: the order of one sort field of a RealmQuery or RealmResults.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
