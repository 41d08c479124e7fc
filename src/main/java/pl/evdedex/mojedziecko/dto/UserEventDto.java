/*
 * Holds one user event as a serializable set of values: identity and category, free-text details,
 * per-side quantity and duration strings, two dates, several boolean flags and a notification id.
 * Instances come only from the nested Builder. Its chained methods fill a parallel set of fields,
 * and build() hands the builder to the private constructor, which copies every field across. After
 * construction each value can still be read and changed through the getter/setter pairs, so an
 * instance is mutable and no longer tied to the builder that made it.
 */
package pl.evdedex.mojedziecko.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field is a String, a Date or a primitive, so default Java serialization can write each one
 * as it stands.
 */
public class UserEventDto implements Serializable {
    private long id;
    private int categoryId;
    private String categoryName;
    private String name;
    private String note;
    private String doctorName;
    private String specialization;
    private String medicalInstitution;
    private String address;
    private String phone;
    /**
     * Quantities, including the left and right variants below, are kept as raw strings; nothing
     * here parses, validates or sums them, so empty or non-numeric text passes through unchanged.
     */
    private String quantity;
    private String quantityLeftBreast;
    private String quantityRightBreast;
    /**
     * Durations follow the same rule as quantities: they are opaque strings, the left and right
     * values are kept apart from the overall value, and nothing checks that they agree.
     */
    private String duration;
    private String durationLeftBreast;
    private String durationRightBreast;
    /**
     * Both dates hold the Date reference handed in and the object is not cloned here, so a caller
     * that later mutates that Date changes what this DTO reports.
     */
    private Date eventDate;
    private Date insertDate;
    /**
     * Each flag stays false when the builder call for it is skipped.
     */
    private boolean isChecked;
    private boolean isNumberOneChecked;
    private boolean isNumberTwoChecked;
    private boolean isAdvert;
    private boolean isPartnerAdvert;
    private boolean isEmptyDay;
    /**
     * Stays 0 when it is not set through the builder; nothing in this class treats 0 specially.
     */
    private long notificationId;

    /**
     * Private, so build() is the only way to create an instance. It reads the builder's fields
     * once, and later builder calls do not reach this object, apart from Date objects that both
     * still share.
     */
    private UserEventDto(Builder builder) {
        id = builder.id;
        categoryId = builder.categoryId;
        categoryName = builder.categoryName;
        name = builder.name;
        note = builder.note;
        doctorName = builder.doctorName;
        specialization = builder.specialization;
        medicalInstitution = builder.medicalInstitution;
        address = builder.address;
        phone = builder.phone;
        quantity = builder.quantity;
        quantityLeftBreast = builder.quantityLeftBreast;
        quantityRightBreast = builder.quantityRightBreast;
        duration = builder.duration;
        durationLeftBreast = builder.durationLeftBreast;
        durationRightBreast = builder.durationRightBreast;
        eventDate = builder.eventDate;
        insertDate = builder.insertDate;
        isChecked = builder.isChecked;
        isNumberOneChecked = builder.isNumberOneChecked;
        isNumberTwoChecked = builder.isNumberTwoChecked;
        isAdvert = builder.isAdvert;
        isPartnerAdvert = builder.isPartnerAdvert;
        isEmptyDay = builder.isEmptyDay;
        notificationId = builder.notificationId;
    }

    public long getId() {
        return id;
    }

    /**
     * This setter and the ones below change the instance in place after build(). Any holder of the
     * same reference sees the new value, while a copy serialized earlier keeps the old one.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getSpecialization() {
        return specialization;
    }

    public void setSpecialization(String specialization) {
        this.specialization = specialization;
    }

    public String getMedicalInstitution() {
        return medicalInstitution;
    }

    public void setMedicalInstitution(String medicalInstitution) {
        this.medicalInstitution = medicalInstitution;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public Date getEventDate() {
        return eventDate;
    }

    public void setEventDate(Date eventDate) {
        this.eventDate = eventDate;
    }

    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    /**
     * Boolean getters use the is-prefix and their setters drop it, so isChecked() pairs with
     * setChecked() further down, not with a setIsChecked method.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public boolean isNumberOneChecked() {
        return isNumberOneChecked;
    }

    public void setNumberOneChecked(boolean numberOneChecked) {
        isNumberOneChecked = numberOneChecked;
    }

    public boolean isNumberTwoChecked() {
        return isNumberTwoChecked;
    }

    public void setNumberTwoChecked(boolean numberTwoChecked) {
        isNumberTwoChecked = numberTwoChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public boolean isAdvert() {
        return isAdvert;
    }

    public void setAdvert(boolean advert) {
        isAdvert = advert;
    }

    public boolean isPartnerAdvert() {
        return isPartnerAdvert;
    }

    public void setPartnerAdvert(boolean partnerAdvert) {
        isPartnerAdvert = partnerAdvert;
    }

    public String getQuantityLeftBreast() {
        return quantityLeftBreast;
    }

    public void setQuantityLeftBreast(String quantityLeftBreast) {
        this.quantityLeftBreast = quantityLeftBreast;
    }

    public String getQuantityRightBreast() {
        return quantityRightBreast;
    }

    public void setQuantityRightBreast(String quantityRightBreast) {
        this.quantityRightBreast = quantityRightBreast;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDurationLeftBreast() {
        return durationLeftBreast;
    }

    public void setDurationLeftBreast(String durationLeftBreast) {
        this.durationLeftBreast = durationLeftBreast;
    }

    public String getDurationRightBreast() {
        return durationRightBreast;
    }

    public void setDurationRightBreast(String durationRightBreast) {
        this.durationRightBreast = durationRightBreast;
    }

    public boolean isEmptyDay() {
        return isEmptyDay;
    }

    public void setEmptyDay(boolean emptyDay) {
        isEmptyDay = emptyDay;
    }

    /**
     * Collects values field by field. Each method stores its argument and returns this same
     * builder, so calls chain in any order and a repeated call keeps the last value.
     */
    public static class Builder {
        private long id;
        private int categoryId;
        private String categoryName;
        private String name;
        private String note;
        private String doctorName;
        private String specialization;
        private String medicalInstitution;
        private String address;
        private String phone;
        private String quantity;
        private String quantityLeftBreast;
        private String quantityRightBreast;
        private String duration;
        private String durationLeftBreast;
        private String durationRightBreast;
        private Date eventDate;
        private Date insertDate;
        private boolean isChecked;
        private boolean isNumberOneChecked;
        private boolean isNumberTwoChecked;
        private boolean isAdvert;
        private boolean isPartnerAdvert;
        private boolean isEmptyDay;
        private long notificationId;

        /**
         * Leaves every field at its Java default: 0 for the ids and the category id, null for
         * strings and dates, false for flags.
         */
        public Builder() {

        }

        /**
         * The id is not checked for sign or uniqueness; any long, including 0 and negative values,
         * is accepted.
         */
        public Builder id(long id) {
            this.id = id;
            return this;
        }

        /**
         * categoryId and categoryName are set separately, and nothing here keeps them consistent
         * with each other.
         */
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

        public Builder note(String note) {
            this.note = note;
            return this;
        }

        public Builder doctorName(String doctorName) {
            this.doctorName = doctorName;
            return this;
        }

        public Builder specialization(String specialization) {
            this.specialization = specialization;
            return this;
        }

        public Builder medicalInstitution(String medicalInstitution) {
            this.medicalInstitution = medicalInstitution;
            return this;
        }

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder quantity(String quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder quantityLeftBreast(String quantityLeftBreast) {
            this.quantityLeftBreast = quantityLeftBreast;
            return this;
        }

        public Builder quantityRightBreast(String quantityRightBreast) {
            this.quantityRightBreast = quantityRightBreast;
            return this;
        }

        public Builder duration(String duration) {
            this.duration = duration;
            return this;
        }

        public Builder durationLeftBreast(String durationLeftBreast) {
            this.durationLeftBreast = durationLeftBreast;
            return this;
        }

        public Builder durationRightBreast(String durationRightBreast) {
            this.durationRightBreast = durationRightBreast;
            return this;
        }

        public Builder eventDate(Date eventDate) {
            this.eventDate = eventDate;
            return this;
        }

        public Builder insertDate(Date insertDate) {
            this.insertDate = insertDate;
            return this;
        }

        /**
         * Builder flag methods keep the is-prefix of the field names, unlike the DTO setters, e.g.
         * isChecked(true) here versus setChecked(true) on a built object.
         */
        public Builder isChecked(boolean checked) {
            isChecked = checked;
            return this;
        }

        public Builder isNumberOneChecked(boolean checked) {
            isNumberOneChecked = checked;
            return this;
        }

        public Builder isNumberTwoChecked(boolean checked) {
            isNumberTwoChecked = checked;
            return this;
        }

        public Builder isAdvert(boolean advert) {
            isAdvert = advert;
            return this;
        }

        public Builder isPartnerAdvert(boolean partnerAdvert) {
            isPartnerAdvert = partnerAdvert;
            return this;
        }

        public Builder isEmptyDay(boolean emptyDay) {
            isEmptyDay = emptyDay;
            return this;
        }

        public Builder notificationId(long notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        /**
         * Creates a fresh DTO from the current builder state on each call, so one builder can
         * produce several instances. For example, build(), then name("b"), then build() gives two
         * objects whose names differ.
         */
        public UserEventDto build() {
            return new UserEventDto(this);
        }
    }
}
