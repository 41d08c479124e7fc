/*
 * Carries one vaccination row as a serializable set of values: an id, a name, a month, obligation
 * and checked flags, and header and group numbers. It can be created empty through the public
 * no-argument constructor and filled with setters. It can also be assembled with the nested
 * Builder, whose chained methods collect values until build() passes the builder to the
 * constructor that copies them.
 */
package pl.evdedex.mojedziecko.dto;

import java.io.Serializable;

public class VaccinationDto implements Serializable{

    private long id;
    private String name;
    /**
     * Month is a plain int with no range check; any value, including 0 or a negative number, is
     * stored as given.
     */
    private int month;
    private boolean isObligatory;
    private boolean isChecked;
    /**
     * headerId, isHeader, isHeaderObligatory and groupId are stored independently, and nothing
     * here ties a header row to its members, so isHeader true with headerId 0 is accepted.
     */
    private int headerId;
    private boolean isHeader;
    private boolean isHeaderObligatory;
    private int groupId;

    /**
     * Leaves all fields at their defaults of 0, null and false, so a DTO made this way has a null
     * name until setName is called.
     */
    public VaccinationDto() {

    }

    /**
     * Public, so a caller may pass a Builder directly instead of calling build(); the result is
     * the same field-by-field copy.
     */
    public VaccinationDto(Builder builder) {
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

    /**
     * Each method stores its argument and returns the same builder; unset values stay at Java
     * defaults and a repeated call keeps the last value.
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
         * Returns a new instance on each call, so later builder changes never alter a DTO that was
         * already built.
         */
        public VaccinationDto build() {
            return new VaccinationDto(this);
        }
    }
}
