/*
 * Binds one organizer event to a row of the daily schedule list and handles taps on it. The
 * constructor binds the row's views and injects the services. populateView looks up the event's
 * notification, fills category, description, icon and hour, and wires the detail and reminder
 * click handlers. It then restyles the row as checked (gray) or unchecked (dark). Tapping the
 * reminder text opens a popup menu whose listener replaces the event's stored notification through
 * the notification service and writes the new notification id back to the event through the event
 * service. The category id drives the details screen, description text, icon and whether reminder
 * views are shown.
 */
package pl.evdedex.mojedziecko.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.OrganizerBottleActivity;
import pl.evdedex.mojedziecko.OrganizerBreastFeedingActivity;
import pl.evdedex.mojedziecko.OrganizerDrinkActivity;
import pl.evdedex.mojedziecko.OrganizerFoodActivity;
import pl.evdedex.mojedziecko.OrganizerMedicalVisitActivity;
import pl.evdedex.mojedziecko.OrganizerMedicineActivity;
import pl.evdedex.mojedziecko.OrganizerMilkRecoveryActivity;
import pl.evdedex.mojedziecko.OrganizerNappyActivity;
import pl.evdedex.mojedziecko.OrganizerSleepActivity;
import pl.evdedex.mojedziecko.OrganizerTemperatureActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.dto.UserEventDto;
import pl.evdedex.mojedziecko.event.DescriptionUtils;
import pl.evdedex.mojedziecko.model.organizer.EventNotification;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.service.OrganizerNotificationService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.EventConverterToDto;
import pl.evdedex.mojedziecko.util.Injector;

public class OrganizerDailyScheduleEventsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.left_container)
    RelativeLayout leftContainer;

    @BindView(R.id.category_name)
    TextView categoryName;

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.check_box)
    public CheckBox checkBox;

    @BindView(R.id.alarm_icon)
    ImageView alarmIcon;

    @BindView(R.id.notification)
    TextView mNotification;

    @BindView(R.id.hour_icon)
    ImageView hourIcon;

    @BindView(R.id.hour)
    TextView hour;

    @BindView(R.id.quantity)
    TextView quantity;

    @BindView(R.id.right_container)
    public RelativeLayout rightContainer;

    @BindView(R.id.more_button)
    public ImageView moreButton;

    /**
     * Filled by Injector.inject in the constructor; populateView and the menu listener rely on
     * these being non-null.
     */
    @Inject
    OrganizerNotificationService notificationService;

    @Inject
    OrganizerEventService eventService;

    @Inject
    DescriptionUtils descriptionUtils;

    /**
     * Reloaded from the asset file on every populateView call and applied only to the category
     * name.
     */
    private Typeface fontMedium;

    /**
     * Used for resources, colors, drawables and launching the detail screens; the activity is only
     * used for its analytics identifier.
     */
    private Context context;
    private Activity activity;
    private View view;

    public OrganizerDailyScheduleEventsViewHolder(View view, Context context, Activity activity) {
        super(view);

        // Views must be bound before populateView writes to them, and injection fills the three
        // service fields used during binding and in the menu listener.
        ButterKnife.bind(this, view);
        Injector.inject(this);

        this.view = view;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Because holders are recycled, each call rewrites texts, colors, icons and listeners for the
     * new event; the injected services must already be set, which the constructor guarantees.
     */
    public void populateView(final UserEvent event) {
        // Looked up once per bind; null means the event has no reminder, which the state methods
        // below turn into the 'no notification' text.
        final EventNotification notification = notificationService.findNotificationByEventId(event.getId());

        fontMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        categoryName.setTypeface(fontMedium);
        // An empty category name skips setText, so the view keeps whatever text it had from the
        // previous bind.
        if (!TextUtils.isEmpty(event.getCategoryName())) {
            categoryName.setText(event.getCategoryName());
        }
        // Must run before setEventNotification and the state methods: it sets the category icon
        // and hides reminder views for categories 1 to 7.
        description.setText(getEventDescription(event, context));
        // Only categories 8 to 10 change anything in setEventNotification; the alarm icon it sets
        // is replaced afterwards by changeEventStateToOff or changeEventStateToOn.
        if (notification != null) {
            setEventNotification(event, notification);
        }

        hour.setText(getEventHour(event));

        // A new listener is attached on each bind so the tap opens the details of the event
        // currently shown, not one from an earlier bind; category ids outside 1..10 make the tap
        // do nothing.
        rightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // opens the details screen matching the event category id
                switch (event.getCategoryId()) {
                    case 1:
                        startActivity(OrganizerBreastFeedingActivity.class, event);
                        // The cast requires the activity passed to the constructor to be a
                        // BaseMojeDzieckoActivity; any other Activity throws ClassCastException on
                        // tap.
                        AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity)activity).getIdentifier(), "Organizer - Karmienie piersią - szczegoly", "Tap - Kliknięcie", "nie dotyczy");
                        break;
                    case 2:
                        startActivity(OrganizerMilkRecoveryActivity.class, event);
                        AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity)activity).getIdentifier(), "Organizer - Odciąganie pokarmu - szczegoly", "Tap - Kliknięcie", "nie dotyczy");
                        break;
                    case 3:
                        startActivity(OrganizerBottleActivity.class, event);
                        AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity)activity).getIdentifier(), "Organizer - Butelka - szczegoly", "Tap - Kliknięcie", "nie dotyczy");
                        break;
                    case 4:
                        startActivity(OrganizerFoodActivity.class, event);
                        AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity)activity).getIdentifier(), "Organizer - Jedzenie - szczegoly", "Tap - Kliknięcie", "nie dotyczy");
                        break;
                    case 5:
                        startActivity(OrganizerDrinkActivity.class, event);
                        AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity)activity).getIdentifier(), "Organizer - Napoje - szczegoly", "Tap - Kliknięcie", "nie dotyczy");
                        break;
                    case 6:
                        startActivity(OrganizerNappyActivity.class, event);
                        AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity)activity).getIdentifier(), "Organizer - Zmiana pieluchy - szczegoly", "Tap - Kliknięcie", "nie dotyczy");
                        break;
                    case 7:
                        startActivity(OrganizerSleepActivity.class, event);
                        AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity)activity).getIdentifier(), "Organizer - Sen - szczegoly", "Tap - Kliknięcie", "nie dotyczy");
                        break;
                    case 8:
                        startActivity(OrganizerMedicineActivity.class, event);
                        AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity)activity).getIdentifier(), "Organizer - Leki - szczegoly", "Tap - Kliknięcie", "nie dotyczy");
                        break;
                    case 9:
                        startActivity(OrganizerTemperatureActivity.class, event);
                        AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity)activity).getIdentifier(), "Organizer - Temperatura - szczegoly", "Tap - Kliknięcie", "nie dotyczy");
                        break;
                    case 10:
                        startActivity(OrganizerMedicalVisitActivity.class, event);
                        AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity)activity).getIdentifier(), "Organizer - Wizyta lekarska - szczegoly", "Tap - Kliknięcie", "nie dotyczy");
                        break;
                }
            }
        });

        // The checkbox reflects the stored checked flag; no listener is attached to it here.
        checkBox.setChecked(event.isChecked());

        // The listener captures the notification found at bind time; its menu handler re-reads the
        // notification from the service before changing it.
        mNotification.setOnClickListener(new NotificationClickListener(notification, event));

        // Runs last so that its colors and alarm icon override those set above; a checked event
        // with a reminder gets the gray 'alarm on' icon.
        if (event.isChecked()) {
            changeEventStateToOff(notification);
        } else {
            changeEventStateToOn(notification);
        }
    }

    /**
     * Greys out the row for a checked event. When there is no notification the reminder text is
     * reset to the 'no notification' string; otherwise the text set by setEventNotification stays.
     */
    private void changeEventStateToOff(EventNotification notification) {
        leftContainer.setBackgroundResource(R.drawable.background_organizer_event_off);
        description.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_off));
        hour.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_off));
        categoryName.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_off));
        hourIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_access_time_gray));

        if (notification != null) {
            alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_on_gray_24dp));
        } else {
            alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_off_gray));
            mNotification.setText(R.string.no_notification_text);
        }

        mNotification.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_off));
        moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_more_vert_off));
    }

    /**
     * Same layout as changeEventStateToOff but with the 'on' background, dark texts and icons, and
     * a separate color for the category name.
     */
    private void changeEventStateToOn(EventNotification notification) {
        leftContainer.setBackgroundResource(R.drawable.background_organizer_event_on);
        description.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_on));
        hour.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_on));
        categoryName.setTextColor(ContextCompat.getColor(context, R.color.organizer_category_text_color));
        hourIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_access_time_black));

        if (notification != null) {
            alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_on_black_24dp));
        } else {
            alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_off_black));
            mNotification.setText(R.string.no_notification_text);
        }

        mNotification.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_on));
        moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_more_vert_on));
    }

    private String getEventHour(UserEvent event) {
        // Formats the event time as 24-hour hours and minutes in the device's default time zone,
        // e.g. an event at 9:05 pm becomes 21:05.
        Date eventDate = event.getEventDate();
        DateTime dateTime = new DateTime(eventDate);
        return dateTime.toString(DateTimeFormat.forPattern("HH:mm"));
    }

    private String getEventDescription(UserEvent event, Context context) {
        // Returned unchanged for any category id outside 1..10, and then the icon is left as it
        // was. Besides building the text, each case sets the row icon as a side effect.
        String description = "";

        // categories 1-7 have no reminders, so the notification views are hidden for them
        switch (event.getCategoryId()) {
            case 1:
                description = descriptionUtils.getDescriptionForBreastFeeding(event, context);
                icon.setImageResource(R.drawable.feeding);
                makeNotificationVisibilityGone();
                break;

            case 2:
                description = descriptionUtils.getDescriptionForMilkRecovery(event, context);
                icon.setImageResource(R.drawable.milk_recovery);
                makeNotificationVisibilityGone();
                break;

            case 3:
                description = descriptionUtils.getDescriptionForBottle(event, context);
                icon.setImageResource(R.drawable.bottle);
                makeNotificationVisibilityGone();
                break;

            case 4:
                // Food, drink, sleep, medicine and medical visit descriptions are built from the
                // event alone, without a Context.
                description = descriptionUtils.getDescriptionForFood(event);
                icon.setImageResource(R.drawable.food);
                makeNotificationVisibilityGone();
                break;

            case 5:
                description = descriptionUtils.getDescriptionForDrink(event);
                icon.setImageResource(R.drawable.drink);
                makeNotificationVisibilityGone();
                break;

            case 6:
                description = descriptionUtils.getDescriptionForNappy(event, context);
                icon.setImageResource(R.drawable.nappy);
                makeNotificationVisibilityGone();
                break;

            case 7:
                description = descriptionUtils.getDescriptionForSleep(event);
                icon.setImageResource(R.drawable.sleep);
                makeNotificationVisibilityGone();
                break;

            case 8:
                description = descriptionUtils.getDescriptionForMedicine(event);
                icon.setImageResource(R.drawable.medicine);
                break;

            case 9:
                description = descriptionUtils.getDescriptionForTemperature(event, context);
                icon.setImageResource(R.drawable.temperature);
                break;

            case 10:
                description = descriptionUtils.getDescriptionForMedicalVisit(event);
                icon.setImageResource(R.drawable.medical_visit);
                break;
        }

        return description;
    }

    /**
     * Shows the reminder type name and the dark 'alarm on' icon for categories 8 to 10, the only
     * ones whose reminder views stay visible; other ids leave the views untouched.
     */
    private void setEventNotification(UserEvent event, EventNotification eventNotification) {
        switch (event.getCategoryId()) {
            case 8:
                if (eventNotification != null) {
                    mNotification.setText(eventNotification.getReminderTypeName());
                    alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_on_black_24dp));
                } else {
                    mNotification.setText(R.string.no_notification_text);
                }
                break;
            case 9:
                if (eventNotification != null) {
                    mNotification.setText(eventNotification.getReminderTypeName());
                    alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_on_black_24dp));
                } else {
                    mNotification.setText(R.string.no_notification_text);
                }
                break;
            case 10:
                if (eventNotification != null) {
                    mNotification.setText(eventNotification.getReminderTypeName());
                    alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_on_black_24dp));
                } else {
                    mNotification.setText(R.string.no_notification_text);
                }
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the detail screen start even when the stored context is not an
     * Activity; FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of that screen to the top,
     * finishing the activities above it.
     */
    private void startActivity(Class activityClass, UserEvent event) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("organizer_event_dto_id", EventConverterToDto.convertUserEventToDto(event));
        context.startActivity(intent);
    }

    /**
     * Uses GONE rather than INVISIBLE so the hidden reminder views take no space in the row
     * layout.
     */
    private void makeNotificationVisibilityGone() {
        alarmIcon.setVisibility(View.GONE);
        mNotification.setVisibility(View.GONE);
    }

    private class NotificationClickListener implements View.OnClickListener {

        private EventNotification notification;
        private UserEvent event;

        NotificationClickListener(EventNotification notification, UserEvent event) {
            this.notification = notification;
            this.event = event;
        }

        @Override
        public void onClick(View view) {

            // The popup is anchored to the tapped reminder text, and a fresh menu listener is
            // created per tap, carrying the bind-time notification and event.
            PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
            popupMenu.setOnMenuItemClickListener(new NotificationMenuListener(notification, event));
            popupMenu.inflate(R.menu.menu_notifications);
            popupMenu.show();
        }
    }

    /**
     * Each reminder choice replaces the event's notification and updates the row in place, without
     * rebinding it.
     */
    private class NotificationMenuListener implements PopupMenu.OnMenuItemClickListener {

        private EventNotification notification;
        private UserEvent event;

        public NotificationMenuListener(EventNotification notification, UserEvent event) {
            this.notification = notification;
            this.event = event;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // reminder type ids 1-5 follow the menu items reminder_1..reminder_5; reminder_6 removes the reminder
            switch (item.getItemId()) {
                case R.id.reminder_1:
                    updateNotificationStatus(1, context.getString(R.string.reminder_1));
                    return true;

                case R.id.reminder_2:
                    updateNotificationStatus(2, context.getString(R.string.reminder_2));
                    return true;

                case R.id.reminder_3:
                    updateNotificationStatus(3, context.getString(R.string.reminder_3));
                    return true;

                case R.id.reminder_4:
                    updateNotificationStatus(4, context.getString(R.string.reminder_4));
                    return true;

                case R.id.reminder_5:
                    updateNotificationStatus(5, context.getString(R.string.reminder_5));
                    return true;

                // Removing a reminder follows updateNotificationStatus without the insert: the
                // stored notification is deleted and the event is saved with notification id 0
                // instead of a new id.
                case R.id.reminder_6:
                    if (event != null) {
                        notification = notificationService.findNotificationByEventId(event.getId());
                        if (notification != null) {
                            notificationService.delete(notification);
                        }
                    }

                    UserEventDto eventDto = EventConverterToDto.convertUserEventToDto(event);
                    eventDto.setNotificationId(0L);
                    eventService.update(eventDto);

                    // Resets the row to the 'set reminder' text and dark alarm-off icon, the same
                    // appearance setAlarmIcon gives a failed insert.
                    mNotification.setText(context.getString(R.string.set_reminder));
                    alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_off_black));

                    return true;
            }
            // Unknown menu items are also reported as handled.
            return true;
        }

        /**
         * Deletes any notification the service currently holds for the event before inserting the
         * new one, so switching reminder types leaves one notification per event through this
         * path. Example: choosing reminder_3 deletes the old record and inserts type 3; if insert
         * returns 42, the event is saved with notification id 42 and the row shows the reminder_3
         * text.
         */
        private void updateNotificationStatus(int reminderType, String reminderName) {
            if (event != null) {
                // Re-read here rather than using the captured field, since an earlier menu choice
                // on the same row may have replaced that notification.
                notification = notificationService.findNotificationByEventId(event.getId());
                if (notification != null) {
                    notificationService.delete(notification);
                }
            }

            long notificationId = notificationService.insert(event, reminderType, reminderName);

            UserEventDto eventDto = EventConverterToDto.convertUserEventToDto(event);
            eventDto.setNotificationId(notificationId);
            eventService.update(eventDto);
            setAlarmIcon(notificationId, reminderName);
        }

        /**
         * A positive id is treated as a successful insert; zero or a negative id falls back to the
         * 'set reminder' text and the alarm-off icon.
         */
        private void setAlarmIcon(long id, String reminderName) {
            if (id > 0) {
                mNotification.setText(reminderName);
                alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_on_black_24dp));
            } else {
                mNotification.setText(context.getString(R.string.set_reminder));
                alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_off_black));
            }
        }
    }
}
