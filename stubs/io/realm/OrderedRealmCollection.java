/*
 * Stand-in for Realm Java's io.realm.OrderedRealmCollection: the list type that RealmResults is and
 * that RealmRecyclerViewAdapter shows.
 */
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
