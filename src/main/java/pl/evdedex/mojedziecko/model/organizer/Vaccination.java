/*
 * Stores one vaccination entry as a Realm-persisted record with a name, a month number, obligatory
 * and checked flags, and header and group identifiers. Objects come either from the no-argument
 * constructor Realm uses when loading data, or from the Builder, whose build() hands itself to the
 * public Builder-taking constructor that copies all nine values, id included. Getters and setters
 * then read and change single fields.
 */
package pl.evdedex.mojedziecko.model.organizer;

import io.realm.RealmObject;

public class Vaccination extends RealmObject {

    private long id;

    private String name;

    /**
     * A plain int with no range check here; any value, negatives included, is stored as given.
     */
    private int month;

    private boolean isObligatory;

    private boolean isChecked;

    private int headerId;

    private boolean isHeader;

    private boolean isHeaderObligatory;

    private int groupId;

    /**
     * Public, unlike the UserEvent counterpart, so callers may pass a Builder directly; it copies
     * every field including id, so two objects built from one unchanged Builder share the same id.
     */
    public Vaccination(Builder builder) {
        id = builder.id;
        name = builder.name;
        month = builder.month;
        isObligatory = builder.isObligatory;
        isChecked = builder.isChecked;
        headerId = builder.headerId;
        isHeader = builder.isHeader;
        isHeaderObligatory = builder.isHeaderObligatory;
        groupId = builder.groupId;
    }

    /**
     * Needed by Realm to create instances from stored data; leaves name null, numbers 0 and flags
     * false.
     */
    public Vaccination() {

    }

    /**
     * Chained setters each return this; unset values keep Java defaults, so the id is 0 unless
     * id(...) is called before build().
     */
    public static class Builder {
        private long id;
        private String name;
        private int month;
        private boolean isObligatory;
        private boolean isChecked;
        private int headerId;
        private boolean isHeader;
        private boolean isHeaderObligatory;
        private int groupId;

        public Builder id(long id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder month(int month) {
            this.month = month;
            return this;
        }

        public Builder isObligatory(boolean obligatory) {
            isObligatory = obligatory;
            return this;
        }

        public Builder isChecked(boolean checked) {
            isChecked = checked;
            return this;
        }

        public Builder headerId(int headerId) {
            this.headerId = headerId;
            return this;
        }

        public Builder isHeader(boolean header) {
            isHeader = header;
            return this;
        }

        public Builder isHeaderObligatory(boolean headerObligatory) {
            isHeaderObligatory = headerObligatory;
            return this;
        }

        public Builder groupId(int groupId) {
            this.groupId = groupId;
            return this;
        }

        /**
         * Creates a new Vaccination on each call from the Builder's current values; the Builder
         * itself is not reset.
         */
        public Vaccination build() {
            return new Vaccination(this);
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public boolean isObligatory() {
        return isObligatory;
    }

    public void setObligatory(boolean obligatory) {
        isObligatory = obligatory;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isHeaderObligatory() {
        return isHeaderObligatory;
    }

    public void setHeaderObligatory(boolean headerObligatory) {
        isHeaderObligatory = headerObligatory;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
