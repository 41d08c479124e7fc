/*
 * Holds one organizer entry as a Realm-persisted record: category, name and note, doctor and
 * institution contact details, quantity and duration strings (with separate left and right breast
 * variants), event and insert dates, a notification id and several boolean flags. Instances come
 * either from the public no-argument constructor, which Realm needs to create stored objects, or
 * from the nested Builder, whose build() copies every collected value through the private
 * constructor. The Builder has no id setter, so built objects carry id 0 until setId is called.
 */
package pl.evdedex.mojedziecko.model.organizer;

import io.realm.RealmObject;

import java.util.Date;

public class UserEvent extends RealmObject {

    /**
     * Neither the Builder nor the Builder-taking constructor sets this, so it stays 0 on every
     * built object until setId assigns a value; code that needs distinct ids must set it
     * explicitly.
     */
    private long id;

    private int headerId;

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
     * Quantities and durations are free-form strings: nothing here parses or validates them, so
     * callers choose the format and must handle null, which is what a field holds when its Builder
     * setter was never called.
     */
    private String quantity;

    /**
     * The per-side values are stored independently of quantity and of each other; setting one
     * never changes the rest.
     */
    private String quantityLeftBreast;
    private String quantityRightBreast;

    private String duration;

    private String durationLeftBreast;
    private String durationRightBreast;

    /**
     * Both dates are held by reference: the Date given to the Builder is the very instance the
     * built object receives, so changing that Date afterwards also changes an unmanaged event
     * built from it.
     */
    private Date eventDate;
    private Date insertDate;

    /**
     * Flags default to false when the Builder setter is not called.
     */
    private boolean isChecked;
    private boolean isAdvert;
    private boolean isPartnerAdvert;

    private boolean isNumberOneChecked;
    private boolean isNumberTwoChecked;

    private long notificationId;

    /**
     * These three flags are independent booleans; nothing in this class stops more than one of
     * them from being true at once.
     */
    private boolean isWeekHeader;
    private boolean isMonthHeader;
    private boolean isEmptyDay;

    /**
     * Collects values through chained setters that each return this, e.g. new
     * Builder().name(n).categoryId(3).eventDate(d).build(). Unset fields keep Java defaults: null
     * for strings and dates, 0 for numbers, false for flags.
     */
    public static class Builder {
        private int headerId;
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
        private boolean isAdvert;
        private boolean isPartnerAdvert;

        private boolean isNumberOneChecked;
        private boolean isNumberTwoChecked;

        private long notificationId;

        private boolean isWeekHeader;
        private boolean isMonthHeader;
        private boolean isEmptyDay;

        public Builder headerId(int headerId) {
            this.headerId = headerId;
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

        public Builder isChecked(boolean isChecked) {
            this.isChecked = isChecked;
            return this;
        }

        public Builder isNumberOneChecked(boolean isNumberOneChecked) {
            this.isNumberOneChecked = isNumberOneChecked;
            return this;
        }

        public Builder isNumberTwoChecked(boolean isNumberTwoChecked) {
            this.isNumberTwoChecked = isNumberTwoChecked;
            return this;
        }

        public Builder isAdvert(boolean isAdvert) {
            this.isAdvert = isAdvert;
            return this;
        }

        public Builder isPartnerAdvert(boolean isPartnerAdvert) {
            this.isPartnerAdvert = isPartnerAdvert;
            return this;
        }

        public Builder isWeekHeader(boolean isWeekHeader) {
            this.isWeekHeader = isWeekHeader;
            return this;
        }

        public Builder isMonthHeader(boolean isMonthHeader) {
            this.isMonthHeader = isMonthHeader;
            return this;
        }

        public Builder isEmptyDay(boolean isEmptyDay) {
            this.isEmptyDay = isEmptyDay;
            return this;
        }

        public Builder notificationId(long notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        /**
         * Each call creates a separate instance; the Builder keeps its values, so a second call
         * without changes produces an object with the same content and the same Date references.
         */
        public UserEvent build() {
            return new UserEvent(this);
        }
    }

    /**
     * Public no-argument constructor that Realm requires to create instances when it reads stored
     * records; it leaves every field at its Java default.
     */
    public UserEvent() {
    }

    /**
     * Private, so apart from the empty constructor objects are made only through Builder.build();
     * it copies each Builder field one to one and leaves id untouched.
     */
    private UserEvent(Builder builder) {
        headerId = builder.headerId;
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

        notificationId = builder.notificationId;

        isWeekHeader = builder.isWeekHeader;
        isMonthHeader = builder.isMonthHeader;
        isEmptyDay = builder.isEmptyDay;
    }

    public long getId() {
        return id;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    /**
     * The only way to give an event a non-zero id, since neither the Builder nor its constructor
     * sets one.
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

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Setter names drop the is prefix (setChecked) while the Builder methods keep it
     * (isChecked(...)); both write the same field.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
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

    /**
     * Returns 0 when no notification id was passed to the Builder or setter.
     */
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

    /**
     * The layout-flag getters return exactly what the Builder or a setter stored, false if neither
     * was called.
     */
    public boolean isWeekHeader() {
        return isWeekHeader;
    }

    public void setWeekHeader(boolean weekHeader) {
        isWeekHeader = weekHeader;
    }

    public boolean isMonthHeader() {
        return isMonthHeader;
    }

    public void setMonthHeader(boolean monthHeader) {
        isMonthHeader = monthHeader;
    }

    public boolean isEmptyDay() {
        return isEmptyDay;
    }

    public void setEmptyDay(boolean emptyDay) {
        isEmptyDay = emptyDay;
    }
}
