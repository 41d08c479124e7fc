/*
 * Holds one shopping-list item, built through the nested Builder; being Serializable, it can be
 * put into an Intent extra or a Bundle.
 */
package pl.evdedex.mojedziecko.dto;

import java.io.Serializable;

/**
 * One shopping-list item as handed between screens: its id, name and ticked state.
 */
public class PurchaseDto implements Serializable {

    /**
     * Has no setter, so the id stays what the builder set.
     */
    private long id;
    private String name;
    private boolean isChecked;

    public PurchaseDto(Builder builder) {
        id = builder.id;
        name = builder.name;
        isChecked = builder.isChecked;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public static class Builder {

        private long id;
        private String name;
        private boolean isChecked;

        /**
         * Fields left unset keep Java defaults: id 0, name null, not checked.
         */
        public Builder() {

        }

        public Builder id(long id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder isChecked(boolean checked) {
            isChecked = checked;
            return this;
        }

        public PurchaseDto build() {
            return new PurchaseDto(this);
        }
    }
}
