/*
 * Keeps event notifications in the injected Realm and links each one to the user event whose id
 * equals the notification's eventId. Inserts assign the next id inside the transaction and return
 * it. Deleting a notification also resets that user event's notificationId to 0 before removing
 * the notification row, all within one transaction.
 */
package pl.evdedex.mojedziecko.dao;

import io.realm.Realm;
import io.realm.RealmResults;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.model.organizer.EventNotification;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.util.Injector;

public class OrganizerNotificationDao {

    private static final String PRIMARY_KEY_FIELD = "id";
    private static final String PRIMARY_KEY_EVENT_FIELD = "eventId";
    @Inject
    EventBus bus;

    @Inject
    Realm realmDatabase;

    public OrganizerNotificationDao() {
        Injector.inject(this);
    }

    public RealmResults<EventNotification> findAll() {
        return realmDatabase.where(EventNotification.class).findAll();
    }

    public EventNotification findNotificationByEventId(long id) {
        // Matches on eventId, not on the notification's own id, and returns the first match or
        // null.
        return realmDatabase.where(EventNotification.class).equalTo(PRIMARY_KEY_EVENT_FIELD, id).findFirst();
    }

    public long insert(final EventNotification notification) {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                notification.setId(setUniqueId());
                realm.insert(notification);
            }
        });
        // The value returned is the id that was set inside the committed transaction.
        return notification == null ? -1 : notification.getId();
    }

    public void delete(final EventNotification notification) {
        realmDatabase.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                EventNotification notificationToDelete = findNotificationByEventId(notification.getEventId());
                // The user event is found by the notification's eventId and may already be gone,
                // so a missing event is skipped while an existing one has its notificationId
                // cleared to 0.
                UserEvent deleteEvent = findEventById(notification.getEventId());
                if (deleteEvent != null) {
                    deleteEvent.setNotificationId(0);
                }
                notificationToDelete.deleteFromRealm();
            }
        });
    }

    // Next id is one above the current maximum
    private long setUniqueId() {
        Number maxId = realmDatabase.where(EventNotification.class).max(PRIMARY_KEY_FIELD);
        if (maxId == null) {
            return 1;
        } else {
            return maxId.longValue() + 1;
        }
    }

    private UserEvent findEventById(long id) {
        return realmDatabase.where(UserEvent.class).equalTo(PRIMARY_KEY_FIELD, id).findFirst();
    }
}
