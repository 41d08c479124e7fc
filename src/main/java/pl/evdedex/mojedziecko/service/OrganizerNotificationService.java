/*
 * Keeps event reminders in step in two places: the notification store and the local notification
 * scheduler. insert builds a reminder from a user event, works out when it should fire from the
 * reminder type, saves it and then schedules it. delete cancels the scheduled reminder before it
 * removes the stored record. Both collaborators come from injection at construction.
 */
package pl.evdedex.mojedziecko.service;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import org.joda.time.DateTime;

import pl.evdedex.mojedziecko.dao.OrganizerNotificationDao;
import pl.evdedex.mojedziecko.model.organizer.EventNotification;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.notifications.LocalNotificationManager;
import pl.evdedex.mojedziecko.util.Injector;

public class OrganizerNotificationService {

    @Inject
    OrganizerNotificationDao notificationDao;

    @Inject
    LocalNotificationManager localNotificationManager;

    public OrganizerNotificationService() {
        // Asks the injector to fill the two fields above; no method checks them for null.
        Injector.inject(this);
    }

    public long insert(UserEvent userEvent, int reminderTypeId, String reminderTypeName) {

        // The message falls back to the event's note when the event has no name, and the fire time
        // may be null.
        EventNotification eventNotification = new EventNotification.Builder()
                .eventId(userEvent.getId())
                .reminderType(reminderTypeId)
                .reminderTypeName(reminderTypeName)
                .message(userEvent.getName() != null ? userEvent.getName() : userEvent.getNote())
                .eventDate(userEvent.getEventDate())
                .notificationDate(getNotificationDate(userEvent, reminderTypeId))
                .build();

        // The reminder is stored before it is scheduled, and the caller gets back the store's new
        // id.
        long newNotificationId = notificationDao.insert(eventNotification);
        localNotificationManager.addOrganizerNotification(eventNotification);
        return newNotificationId;
    }

    public ArrayList<EventNotification> findAll() {
        ArrayList<EventNotification> allNotifications = new ArrayList<>();
        allNotifications.addAll(notificationDao.findAll());
        return allNotifications;
    }

    public EventNotification findNotificationByEventId(long eventId) {
        return notificationDao.findNotificationByEventId(eventId);
    }

    public void delete(EventNotification eventNotification) {
        localNotificationManager.deleteOrganizerNotification(eventNotification);
        notificationDao.delete(eventNotification);
    }

    /**
     * Subtracts the reminder type's offset from the event date. For an event at 18:00, type 1
     * gives 17:50, type 2 gives 16:00 and type 3 gives 18:00 the day before. Type 6, or any result
     * not in the future, gives null, and an unlisted type keeps the event time itself.
     */
    private Date getNotificationDate(UserEvent userEvent, int reminderTypeId) {
        final DateTime eventDate = new DateTime(userEvent.getEventDate());
        DateTime notificationDate = eventDate;
        switch (reminderTypeId) {
            case 1:
                notificationDate = notificationDate.minusMinutes(10);
                break;
            case 2:
                notificationDate =  notificationDate.minusHours(2);
                break;
            case 3:
                notificationDate =  notificationDate.minusHours(24);
                break;
            case 4:
                notificationDate =   notificationDate.minusDays(3);
                break;
            case 5:
                notificationDate =  notificationDate.minusDays(7);
                break;
            // this reminder type has no notification date
            case 6:
                return null;
        }

        if (!notificationDate.isAfterNow()) {
            return null;
        }

        if (notificationDate == null) {
            return null;
        }

        return new Date(notificationDate.getMillis());
    }
}
