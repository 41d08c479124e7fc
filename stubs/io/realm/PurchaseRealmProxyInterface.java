/*
 * Stand-in for Realm Java's generated io.realm.PurchaseRealmProxyInterface: the accessors that
 * pl.evdedex.mojedziecko.model.organizer.Purchase implements over its own fields.
 */
package io.realm;

public interface PurchaseRealmProxyInterface {

    int realmGet$categoryId();

    void realmSet$categoryId(int categoryId);

    String realmGet$categoryName();

    void realmSet$categoryName(String categoryName);

    long realmGet$id();

    void realmSet$id(long id);

    boolean realmGet$isChecked();

    void realmSet$isChecked(boolean isChecked);

    String realmGet$name();

    void realmSet$name(String name);
}
