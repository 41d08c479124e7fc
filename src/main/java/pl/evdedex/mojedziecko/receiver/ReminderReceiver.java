/*
 * Turns a fired organizer reminder into a high-priority notification that opens the event's
 * details. The alarm intent built by LocalNotificationManager carries the event id, message and
 * reminder type name. onReceive looks the event up and drops the reminder if it is gone. It then
 * makes sure the channel exists and posts the notification. The event id, cut to an int by
 * getNotificationId, is both the notification id and the details intent's request code, so each
 * event has at most one shown reminder and a repeat replaces it.
 */
package pl.evdedex.mojedziecko.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.OrganizerActivity;
import pl.evdedex.mojedziecko.OrganizerMedicalVisitActivity;
import pl.evdedex.mojedziecko.OrganizerMedicineActivity;
import pl.evdedex.mojedziecko.OrganizerTemperatureActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.dao.OrganizerEventDao;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.util.EventConverterToDto;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Target of the organizer's reminder alarms: shows the reminder as a notification that opens the
 * event's details.
 */
public class ReminderReceiver extends BroadcastReceiver {

    /**
     * These keys must match the ones the alarm intent was filled under; a mismatched key reads
     * back as 0 or null.
     */
    public static final String EXTRA_EVENT_ID = "reminder_event_id";
    public static final String EXTRA_MESSAGE = "reminder_message";
    public static final String EXTRA_REMINDER_TYPE_NAME = "reminder_type_name";
    /**
     * The same id creates the channel and builds each notification, so both stay in step.
     */
    static final String CHANNEL_ID = "organizer_reminders";

    // Organizer categories that can have reminders.
    private static final int CATEGORY_MEDICINE = 8;
    private static final int CATEGORY_TEMPERATURE = 9;
    private static final int CATEGORY_MEDICAL_VISIT = 10;

    /**
     * Null until onReceive calls Injector.inject.
     */
    @Inject OrganizerEventDao eventDao;

    /**
     * The notification (and alarm request code) of an event's reminder.
     */
    public static int getNotificationId(long eventId) {
        // The cast keeps only the low 32 bits, e.g. id 4294967297 gives 1.
        return (int) eventId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Injector.inject(this);
        // A missing extra gives 0, which is then looked up like any id.
        long eventId = intent.getLongExtra(EXTRA_EVENT_ID, 0);
        UserEvent event = eventDao.findEventById(eventId);
        // The event may have been deleted since the reminder was set.
        if (event == null) {
            return;
        }
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        String reminderTypeName = intent.getStringExtra(EXTRA_REMINDER_TYPE_NAME);

        // From API 26 a notification posted to a channel that does not exist is not shown, so the
        // channel is created first.
        createChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.barbaby)
                .setContentTitle(context.getString(R.string.reminder_notification_title))
                .setContentText(message != null ? message : "")
                .setSubText(reminderTypeName)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(createDetailsIntent(context, event));
        // LocalNotificationManager cancels by this same id, so deleting a reminder also removes
        // its shown notification.
        NotificationManagerCompat.from(context).notify(getNotificationId(eventId), builder.build());
    }

    private PendingIntent createDetailsIntent(Context context, UserEvent event) {
        Intent intent = new Intent(context, getDetailsActivity(event.getCategoryId()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("organizer_event_dto_id", EventConverterToDto.convertUserEventToDto(event));
        // FLAG_UPDATE_CURRENT puts the current event DTO into an existing PendingIntent with the
        // same request code. FLAG_IMMUTABLE is added from API 23.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Extras do not make PendingIntents differ, so the per-event request code keeps two events
        // from sharing one details intent.
        return PendingIntent.getActivity(context, getNotificationId(event.getId()), intent, flags);
    }

    /**
     * Categories 8, 9 and 10 open their own screens; any other, e.g. 3, opens OrganizerActivity.
     */
    private static Class<?> getDetailsActivity(int categoryId) {
        switch (categoryId) {
            case CATEGORY_MEDICINE:
                return OrganizerMedicineActivity.class;
            case CATEGORY_TEMPERATURE:
                return OrganizerTemperatureActivity.class;
            case CATEGORY_MEDICAL_VISIT:
                return OrganizerMedicalVisitActivity.class;
            default:
                return OrganizerActivity.class;
        }
    }

    private static void createChannel(Context context) {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }
}
