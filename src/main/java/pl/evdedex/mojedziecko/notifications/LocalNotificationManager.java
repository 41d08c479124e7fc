package pl.evdedex.mojedziecko.notifications;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.MojeDzieckoApplication;
import pl.evdedex.mojedziecko.receiver.ReminderReceiver;
import pl.evdedex.mojedziecko.service.AlarmService;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.Ln;
import pl.evdedex.mojedziecko.model.organizer.EventNotification;

/**
 * Schedules the organizer's reminders: an alarm per reminder, at its notification date, that
 * makes ReminderReceiver show the notification. A reminder is identified by its event's id.
 */
public class LocalNotificationManager {

    @Inject MojeDzieckoApplication application;
    @Inject AlarmService alarmService;

    public LocalNotificationManager() {
        Injector.inject(this);
    }

    /**
     * Reminders without a notification date, or with one already past, are not scheduled.
     */
    public void addOrganizerNotification(EventNotification eventNotification) {
        if (eventNotification.getNotificationDate() == null
                || eventNotification.getNotificationDate().getTime() <= System.currentTimeMillis()) {
            return;
        }
        Ln.d("[addOrganizerNotification] event " + eventNotification.getEventId() + " at " + eventNotification.getNotificationDate());
        alarmService.setAlarm(eventNotification.getNotificationDate().getTime(), createReminderIntent(eventNotification));
    }

    /**
     * Cancels the alarm and removes the notification if it is already shown.
     */
    public void deleteOrganizerNotification(EventNotification eventNotification) {
        alarmService.cancelAlarm(createReminderIntent(eventNotification));
        NotificationManagerCompat.from(application).cancel(ReminderReceiver.getNotificationId(eventNotification.getEventId()));
    }

    private PendingIntent createReminderIntent(EventNotification eventNotification) {
        Intent intent = new Intent(application, ReminderReceiver.class);
        intent.putExtra(ReminderReceiver.EXTRA_EVENT_ID, eventNotification.getEventId());
        intent.putExtra(ReminderReceiver.EXTRA_MESSAGE, eventNotification.getMessage());
        intent.putExtra(ReminderReceiver.EXTRA_REMINDER_TYPE_NAME, eventNotification.getReminderTypeName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(application, ReminderReceiver.getNotificationId(eventNotification.getEventId()), intent, flags);
    }
}
