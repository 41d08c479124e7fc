/*
 * Realm model for a reminder about an organizer event, holding a message, the event date, the time
 * to notify, a reminder type as both number and name, and the id of the related event. Every
 * public getter and setter goes through the realmGet$/realmSet$ accessors. On a plain instance
 * these just read and write the fields, while a Realm proxy subclass overrides them to reach
 * stored data. Objects come either from the no-arg constructor, which Realm needs, or from
 * Builder, which copies every field except id.
 */
package pl.evdedex.mojedziecko.model.organizer;

import io.realm.EventNotificationRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class EventNotification extends RealmObject implements EventNotificationRealmProxyInterface {

    private long id;
    private String message;
    private Date eventDate;
    private Date notificationDate;
    /**
     * reminderType and reminderTypeName are set independently; nothing here keeps the number and
     * the name consistent.
     */
    private int reminderType;
    private String reminderTypeName;
    private long eventId;

    /**
     * The instanceof check is true only for a RealmObjectProxy subclass, whose object context is
     * injected here before any field is used.
     */
    public EventNotification() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * id is not copied, so a built object has id 0 until setId is called. When this constructor is
     * reached through Builder.build(), the object is a plain instance, so the proxy branch is
     * skipped.
     */
    public EventNotification(Builder builder) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$message(builder.message);
        realmSet$eventDate(builder.eventDate);
        realmSet$notificationDate(builder.notificationDate);
        realmSet$reminderType(builder.reminderType);
        realmSet$reminderTypeName(builder.reminderTypeName);
        realmSet$eventId(builder.eventId);
    }

    /**
     * Reads through realmGet$id rather than the field, so an overriding proxy returns its stored
     * value.
     */
    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public Date getEventDate() {
        return realmGet$eventDate();
    }

    public void setEventDate(Date eventDate) {
        realmSet$eventDate(eventDate);
    }

    public Date getNotificationDate() {
        return realmGet$notificationDate();
    }

    public void setNotificationDate(Date notificationDate) {
        realmSet$notificationDate(notificationDate);
    }

    public int getReminderType() {
        return realmGet$reminderType();
    }

    public void setReminderType(int reminderType) {
        realmSet$reminderType(reminderType);
    }

    public String getReminderTypeName() {
        return realmGet$reminderTypeName();
    }

    public void setReminderTypeName(String reminderTypeName) {
        realmSet$reminderTypeName(reminderTypeName);
    }

    public long getEventId() {
        return realmGet$eventId();
    }

    public void setEventId(long eventId) {
        realmSet$eventId(eventId);
    }

    /**
     * On this class the accessors only touch the backing fields. Their names and signatures come
     * from EventNotificationRealmProxyInterface and must stay as they are for proxies to override
     * them.
     */
    @Override
    public Date realmGet$eventDate() {
        return eventDate;
    }

    @Override
    public long realmGet$eventId() {
        return eventId;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public Date realmGet$notificationDate() {
        return notificationDate;
    }

    @Override
    public int realmGet$reminderType() {
        return reminderType;
    }

    @Override
    public String realmGet$reminderTypeName() {
        return reminderTypeName;
    }

    @Override
    public void realmSet$eventDate(Date eventDate) {
        this.eventDate = eventDate;
    }

    @Override
    public void realmSet$eventId(long eventId) {
        this.eventId = eventId;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$notificationDate(Date notificationDate) {
        this.notificationDate = notificationDate;
    }

    @Override
    public void realmSet$reminderType(int reminderType) {
        this.reminderType = reminderType;
    }

    @Override
    public void realmSet$reminderTypeName(String reminderTypeName) {
        this.reminderTypeName = reminderTypeName;
    }

    /**
     * Each setter stores a value and returns the same builder, so calls chain, and fields left
     * unset stay null or 0. There is no id field. build() may be called more than once, and each
     * call creates a new EventNotification from the current values.
     */
    public static class Builder {
        private String message;
        private Date eventDate;
        private Date notificationDate;
        private int reminderType;
        private String reminderTypeName;
        private long eventId;

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder eventDate(Date eventDate) {
            this.eventDate = eventDate;
            return this;
        }

        public Builder notificationDate(Date notificationDate) {
            this.notificationDate = notificationDate;
            return this;
        }

        public Builder reminderType(int reminderType) {
            this.reminderType = reminderType;
            return this;
        }

        public Builder reminderTypeName(String reminderTypeName) {
            this.reminderTypeName = reminderTypeName;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public EventNotification build() {
            return new EventNotification(this);
        }

    }
}
