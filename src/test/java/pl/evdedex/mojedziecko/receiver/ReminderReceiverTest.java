/*
 * Robolectric tests that drive organizer reminders through the app's own services and the shadowed
 * AlarmManager and NotificationManager. Each test stores a medicine event with
 * OrganizerEventService, attaches a reminder with OrganizerNotificationService.insert(event, type,
 * name), and then inspects the alarms that insert scheduled. The first test follows one alarm
 * through firing, the notification, its tap and a reboot; the second maps each reminder type to
 * its offset. Broadcasts, pending intents and started activities leave queued work behind, so
 * Screens.idle follows every step that hands work to the app.
 */
package pl.evdedex.mojedziecko.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Date;

import pl.evdedex.mojedziecko.OrganizerMedicineActivity;
import pl.evdedex.mojedziecko.Screens;
import pl.evdedex.mojedziecko.model.organizer.EventNotification;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.service.OrganizerNotificationService;

/** Organizer reminders: scheduled at their time, shown as a notification that opens the event, scheduled again after a reboot. */
@RunWith(RobolectricTestRunner.class)
public class ReminderReceiverTest {

    private static final int MEDICINE = 8;

    /**
     * Builds an event in the MEDICINE category, with the given time and an insert time of now, and
     * stores it. The same instance is returned, and callers read getId() from it after the insert
     * to find its reminder row and notification.
     */
    private static UserEvent medicineAt(DateTime time) {
        UserEvent event = new UserEvent.Builder().insertDate(new Date()).eventDate(time.toDate())
                .categoryId(MEDICINE).categoryName("Leki").name("Paracetamol").quantity("5 ml").note("").build();
        new OrganizerEventService().insert(event);
        return event;
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Polls for at most about five seconds (500 rounds of 10 ms, running queued work each round),
     * because the boot broadcast may schedule its alarm after the send returns. On timeout it
     * returns quietly; the caller's peekNextScheduledAlarm() then gives null and its assertion
     * fails.
     */
    private static void waitForAlarm() throws InterruptedException {
        for (int i = 0; i < 500 && alarms().peekNextScheduledAlarm() == null; i++) {
            Thread.sleep(10);
            Screens.idle();
        }
    }

    @Test
    public void reminderFiresOpensItsEventAndIsScheduledAgainAfterReboot() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An event three hours ahead with a type 2 reminder puts the trigger at time minus 2
        // hours, which is one hour from now. Milliseconds are zeroed so the expected value is a
        // whole second.
        DateTime time = new DateTime().plusHours(3).withMillisOfSecond(0);
        UserEvent event = medicineAt(time);
        new OrganizerNotificationService().insert(event, 2, "2 godziny przed");

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(time.minusHours(2).getMillis(), alarm.getTriggerAtMs());

        // Sending the alarm's PendingIntent plays the alarm going off. The notification is then
        // looked up under the event's id, narrowed to int.
        alarm.operation.send();
        Screens.idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification((int) event.getId());
        assertEquals("Paracetamol", shadowOf(notification).getContentText().toString());

        // A tap is played by sending contentIntent. The shadow application only records the
        // activity start, so Screens.start builds the activity from the recorded intent.
        notification.contentIntent.send();
        Screens.idle();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrganizerMedicineActivity.class.getName(), tapped.getComponent().getClassName());
        Activity details = Screens.start(OrganizerMedicineActivity.class, tapped);
        assertTrue(Screens.texts(details).toString(), Screens.texts(details).contains("Paracetamol"));

        // A reboot loses the alarm; the boot broadcast schedules it again.
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        // With the only alarm cancelled, any alarm seen after the broadcast can only come from the
        // boot handling.
        assertNull(alarms().peekNextScheduledAlarm());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        waitForAlarm();
        // The rescheduled trigger equals the original one, so the boot handling restores the same
        // reminder time instead of shifting it.
        assertEquals(time.minusHours(2).getMillis(), alarms().peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void reminderTimes() {
        DateTime time = new DateTime().plusDays(10).withMillisOfSecond(0);
        OrganizerNotificationService notifications = new OrganizerNotificationService();
        // Offsets for types 1 to 5 are indexed by type - 1: 10 minutes, 2 hours, 1 day, 3 days and
        // 7 days. For example, type 3 expects 1440 minutes, exactly 24 hours before. The event is
        // 10 days ahead, so even the 7-day reminder lies in the future.
        int[] minutesBefore = {10, 120, 24 * 60, 3 * 24 * 60, 7 * 24 * 60};
        for (int type = 1; type <= 5; type++) {
            UserEvent event = medicineAt(time);
            notifications.insert(event, type, "przed");
            EventNotification stored = notifications.findNotificationByEventId(event.getId());
            assertEquals("type " + type, time.minusMinutes(minutesBefore[type - 1]).toDate(), stored.getNotificationDate());
        }
        // Type 6 has no reminder time; other types remind at the event's time.
        UserEvent none = medicineAt(time);
        notifications.insert(none, 6, "bez");
        assertNull(notifications.findNotificationByEventId(none.getId()).getNotificationDate());
        UserEvent atTime = medicineAt(time);
        notifications.insert(atTime, 0, "o czasie");
        assertEquals(time.toDate(), notifications.findNotificationByEventId(atTime.getId()).getNotificationDate());

        // A reminder time already past is stored without a time and not scheduled.
        int scheduled = alarms().getScheduledAlarms().size();
        // Five minutes ahead with a 10-minute reminder puts the reminder five minutes in the past.
        UserEvent soon = medicineAt(new DateTime().plusMinutes(5));
        notifications.insert(soon, 1, "10 minut przed");
        assertNull(notifications.findNotificationByEventId(soon.getId()).getNotificationDate());
        assertEquals(scheduled, alarms().getScheduledAlarms().size());
        // Six alarms in all: one for each of types 1 to 5 and one for type 0 at the event's time,
        // while type 6 adds none.
        assertEquals(6, scheduled);
    }
}
