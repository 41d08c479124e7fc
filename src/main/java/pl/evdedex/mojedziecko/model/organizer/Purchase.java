/*
 * Realm model for a shopping-list item: a name, a category given as id and name, a checked flag
 * and an id. Public accessors route through realmGet$/realmSet$, so a Realm proxy subclass can
 * supply stored values. Instances come from the no-arg constructor or from Builder. This Builder
 * also carries the id, so a built object keeps the id it was given.
 */
package pl.evdedex.mojedziecko.model.organizer;

import io.realm.PurchaseRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Purchase extends RealmObject implements PurchaseRealmProxyInterface {
    private long id;
    private int categoryId;
    private String categoryName;
    private String name;
    private boolean isChecked;

    /**
     * Realm requires a no-arg constructor. A proxy subclass gets its object context injected here
     * before any field access.
     */
    public Purchase() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies all five builder values through the realmSet$ setters. A builder with nothing set
     * yields id 0, category 0, null names and an unchecked item.
     */
    public Purchase(Builder builder) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(builder.id);
        realmSet$categoryId(builder.categoryId);
        realmSet$categoryName(builder.categoryName);
        realmSet$name(builder.name);
        realmSet$isChecked(builder.isChecked);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public int getCategoryId() {
        return realmGet$categoryId();
    }

    public void setCategoryId(int categoryId) {
        realmSet$categoryId(categoryId);
    }

    public String getCategoryName() {
        return realmGet$categoryName();
    }

    public void setCategoryName(String categoryName) {
        realmSet$categoryName(categoryName);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public boolean isChecked() {
        return realmGet$isChecked();
    }

    /**
     * The bean-style setChecked pairs with isChecked, and both go through the isChecked accessors.
     */
    public void setChecked(boolean checked) {
        this.realmSet$isChecked(checked);
    }

    @Override
    public int realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public String realmGet$categoryName() {
        return categoryName;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isChecked() {
        return isChecked;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$categoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    /**
     * Each setter returns the same builder for chaining. build() may be called repeatedly, each
     * time making a new unmanaged Purchase from the current values.
     */
    public static class Builder {
        private long id;
        private int categoryId;
        private String categoryName;
        private String name;
        private boolean isChecked;

        public Builder id(long id) {
            this.id = id;
            return this;
        }

        public Builder categoryId(int categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder categoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder isChecked(boolean isChecked) {
            this.isChecked = isChecked;
            return this;
        }

        public Purchase build() {
            return new Purchase(this);
        }
    }
}
