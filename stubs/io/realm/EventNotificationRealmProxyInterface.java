/*
 * Stand-in for Realm Java's generated io.realm.EventNotificationRealmProxyInterface: the accessors
 * that pl.evdedex.mojedziecko.model.organizer.EventNotification implements over its own fields.
 */
package io.realm;

import java.util.Date;

public interface EventNotificationRealmProxyInterface {

    Date realmGet$eventDate();

    void realmSet$eventDate(Date eventDate);

    long realmGet$eventId();

    void realmSet$eventId(long eventId);

    long realmGet$id();

    void realmSet$id(long id);

    String realmGet$message();

    void realmSet$message(String message);

    Date realmGet$notificationDate();

    void realmSet$notificationDate(Date notificationDate);

    int realmGet$reminderType();

    void realmSet$reminderType(int reminderType);

    String realmGet$reminderTypeName();

    void realmSet$reminderTypeName(String reminderTypeName);
}
