/*
 * Exercises OrganizerNotificationService through the services that Injector hands out. Each
 * reminder option from 1 to 5 is inserted for its own event, and the stored row and the shadowed
 * alarms are checked. The alarm count runs through the whole test: it grows only for reminders
 * that have a future time, and it shrinks when a reminder is deleted.
 */
package pl.evdedex.mojedziecko.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.evdedex.mojedziecko.model.organizer.EventNotification;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.util.Injector;

@RunWith(RobolectricTestRunner.class)
public class OrganizerNotificationServiceTest {

    private final OrganizerEventService events = Injector.resolve(OrganizerEventService.class);
    private final OrganizerNotificationService notifications = Injector.resolve(OrganizerNotificationService.class);

    /**
     * Stores a new event named Syrop at the given time and attaches a reminder of the given
     * option, named "opcja <type>". It returns the reminder row, found again by event id.
     */
    private EventNotification remind(DateTime at, int type) {
        UserEvent event = new UserEvent.Builder().categoryId(8).name("Syrop").eventDate(at.toDate()).build();
        events.insert(event);
        notifications.insert(event, type, "opcja " + type);
        return notifications.findNotificationByEventId(event.getId());
    }

    @Test
    public void eachOptionRemindsAtItsOffsetBeforeTheEvent() {
        // Thirty days ahead, so every offset up to seven days stays in the future.
        DateTime at = DateTime.now().plusDays(30).withMillisOfSecond(0);
        assertEquals(at.minusMinutes(10).toDate(), remind(at, 1).getNotificationDate());
        assertEquals(at.minusHours(2).toDate(), remind(at, 2).getNotificationDate());
        assertEquals(at.minusHours(24).toDate(), remind(at, 3).getNotificationDate());
        assertEquals(at.minusDays(3).toDate(), remind(at, 4).getNotificationDate());
        EventNotification week = remind(at, 5);
        assertEquals(at.minusDays(7).toDate(), week.getNotificationDate());
        assertEquals("Syrop", week.getMessage());
        assertEquals("opcja 5", week.getReminderTypeName());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(5, shadowOf(alarms).getScheduledAlarms().size());
        // The seven-day reminder has the earliest of the five triggers, which is why it is the one
        // peeked.
        assertEquals(at.minusDays(7).getMillis(), shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());

        // "Remove" (6) and a reminder time already past keep the row but schedule nothing.
        assertNull(remind(at, 6).getNotificationDate());
        // Five minutes ahead with the 10-minute option gives a reminder time that has already
        // passed.
        assertNull(remind(DateTime.now().plusMinutes(5), 1).getNotificationDate());
        assertEquals(5, shadowOf(alarms).getScheduledAlarms().size());

        notifications.delete(week);
        assertNull(notifications.findNotificationByEventId(week.getEventId()));
        // One alarm fewer: deleting the row also cancels its alarm.
        assertEquals(4, shadowOf(alarms).getScheduledAlarms().size());
    }
}
