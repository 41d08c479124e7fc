/*
 * Renders one organizer event as a list row and handles taps on it. The constructor binds the
 * views and fills the injected services, and populateView then writes category, description, hour
 * and reminder text and applies a grey "off" or dark "on" style depending on the event's checked
 * flag. Tapping the right container opens a detail screen chosen by category id and logs an
 * analytics hit. Tapping the reminder text opens a popup menu. A choice there replaces the event's
 * stored notification, writes the new notification id back through the event service, updates the
 * row, and posts a sticky reload event on the bus.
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

import org.greenrobot.eventbus.EventBus;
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
import pl.evdedex.mojedziecko.event.ReloadDailyScheduleEventNotification;
import pl.evdedex.mojedziecko.model.organizer.EventNotification;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.service.OrganizerNotificationService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.EventConverterToDto;
import pl.evdedex.mojedziecko.util.Injector;

public class OrganizerCategoryEventsViewHolder extends RecyclerView.ViewHolder {

    private static final String ENTER_SEPARATOR = "\n";
    private View view;
    private Typeface fontMedium;
    /**
     * Used for fonts, colours, drawables, strings and for starting the detail activities.
     */
    private Context context;
    /**
     * Only ever cast to BaseMojeDzieckoActivity in the click handlers, so passing any other
     * Activity type throws ClassCastException on tap.
     */
    private Activity activity;

    @BindView(R.id.category_name)
    TextView categoryName;

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.hour)
    TextView hour;

    @BindView(R.id.alarm_icon)
    ImageView alarmIcon;

    @BindView(R.id.more_button)
    public ImageView moreButton;

    @BindView(R.id.notification)
    TextView mNotification;

    @BindView(R.id.left_container)
    RelativeLayout leftContainer;

    @Inject
    OrganizerNotificationService notificationService;

    @Inject
    OrganizerEventService eventService;

    @BindView(R.id.check_box)
    public CheckBox checkBox;

    @Inject
    DescriptionUtils descriptionUtils;

    @BindView(R.id.hour_icon)
    ImageView hourIcon;

    @BindView(R.id.right_container)
    public RelativeLayout rightContainer;

    @BindView(R.id.quantity)
    TextView quantity;

    /**
     * Receives a sticky reload event after every reminder change made from the popup menu.
     */
    @Inject
    EventBus bus;

    /**
     * ButterKnife.bind must run before any view field is touched, and Injector.inject before
     * populateView uses the services, so the holder is usable as soon as the constructor returns.
     */
    public OrganizerCategoryEventsViewHolder(View view, Context context, Activity activity) {
        super(view);

        ButterKnife.bind(this, view);
        Injector.inject(this);
        this.view = view;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Called for each bind of this holder. Every call re-reads the notification and re-applies all
     * text, listeners and styling, so the result does not depend on what the holder showed before.
     */
    public void populateView (final UserEvent event) {
        // May return null when the event has no reminder. The null is passed on to both the
        // styling methods and the popup listener.
        final EventNotification notification = notificationService.findNotificationByEventId(event.getId());
        // The typeface is loaded from the assets again on every populate call rather than cached
        // once.
        fontMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");

        categoryName.setTypeface(fontMedium);
        // When the category name is empty, the view keeps whatever text it already had.
        if (!TextUtils.isEmpty(event.getCategoryName())) {
            categoryName.setText(event.getCategoryName());
        }

        // Besides returning text, getEventDescription hides the alarm icon and reminder text for
        // categories 1 to 7. Categories 8 to 10 leave their visibility as it is.
        description.setText(getEventDescription(event));

        // With a notification present, setEventNotification fills the reminder name only for
        // categories 8 to 10. The state-change calls below then run and may replace the alarm icon
        // it set.
        if (notification != null) {
            setEventNotification(event, notification);
        }

        hour.setText(getEventHour(event));
        // The listener captures the event passed to this call, so a rebind attaches a new listener
        // for the new event.
        rightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category ids 1 to 10 each map to one detail activity and one analytics label.
                // Any other id makes the tap do nothing.
                switch (event.getCategoryId()) {
                    case 1:
                        startActivity(OrganizerBreastFeedingActivity.class, event);
                        AnalyticsHelper.send(
                                context,
                                ((BaseMojeDzieckoActivity) activity).getIdentifier(),
                                "Organizer - Karmienie piersią - szczegoly",
                                "Tap - Kliknięcie",
                                "nie dotyczy"
                        );
                        break;
                    case 2:
                        startActivity(OrganizerMilkRecoveryActivity.class, event);
                        AnalyticsHelper.send(
                                context,
                                ((BaseMojeDzieckoActivity) activity).getIdentifier(),
                                "Organizer - Odciąganie pokarmu - szczegoly",
                                "Tap - Kliknięcie",
                                "nie dotyczy"
                        );
                        break;
                    case 3:
                        startActivity(OrganizerBottleActivity.class, event);
                        AnalyticsHelper.send(
                                context,
                                ((BaseMojeDzieckoActivity) activity).getIdentifier(),
                                "Organizer - Butelka - szczegoly",
                                "Tap - Kliknięcie",
                                "nie dotyczy"
                        );
                        break;
                    case 4:
                        startActivity(OrganizerFoodActivity.class, event);
                        AnalyticsHelper.send(
                                context,
                                ((BaseMojeDzieckoActivity) activity).getIdentifier(),
                                "Organizer - Jedzenie - szczegoly",
                                "Tap - Kliknięcie",
                                "nie dotyczy" );
                        break;
                    case 5:
                        startActivity(OrganizerDrinkActivity.class, event);
                        AnalyticsHelper.send(
                                context,
                                ((BaseMojeDzieckoActivity) activity).getIdentifier(),
                                "Organizer - Napoje - szczegoly", "Tap - Kliknięcie",
                                "nie dotyczy"
                        );
                        break;
                    case 6:
                        startActivity(OrganizerNappyActivity.class, event);
                        AnalyticsHelper.send(context,
                                ((BaseMojeDzieckoActivity) activity).getIdentifier(),
                                "Organizer - Zmiana pieluchy - szczegoly",
                                "Tap - Kliknięcie",
                                "nie dotyczy"
                        );
                        break;
                    case 7:
                        startActivity(OrganizerSleepActivity.class, event);
                        AnalyticsHelper.send(
                                context,
                                ((BaseMojeDzieckoActivity) activity).getIdentifier(),
                                "Organizer - Sen - szczegoly",
                                "Tap - Kliknięcie",
                                "nie dotyczy"
                        );
                        break;
                    case 8:
                        startActivity(OrganizerMedicineActivity.class, event);
                        AnalyticsHelper.send(
                                context,
                                ((BaseMojeDzieckoActivity) activity).getIdentifier(),
                                "Organizer - Leki - szczegoly",
                                "Tap - Kliknięcie",
                                "nie dotyczy" );
                        break;
                    case 9:
                        startActivity(OrganizerTemperatureActivity.class, event);
                        AnalyticsHelper.send(
                                context,
                                ((BaseMojeDzieckoActivity) activity).getIdentifier(),
                                "Organizer - Temperatura - szczegoly",
                                "Tap - Kliknięcie",
                                "nie dotyczy"
                        );
                        break;
                    case 10:
                        startActivity(OrganizerMedicalVisitActivity.class, event);
                        AnalyticsHelper.send(
                                context,
                                ((BaseMojeDzieckoActivity) activity).getIdentifier(),
                                "Organizer - Wizyta lekarska - szczegoly",
                                "Tap - Kliknięcie",
                                "nie dotyczy"
                        );
                        break;
                }
            }
        });

        // Only the check mark is set here. No change listener is attached in this class.
        checkBox.setChecked(event.isChecked());
        // The listener keeps the notification found above. The popup handler looks it up again
        // before changing anything, so a stale value is not deleted.
        mNotification.setOnClickListener(new NotificationClickListener(notification, event));

        // This runs last, so its colours and icons win over anything set earlier. For example, a
        // checked event with a reminder ends with the grey alarm-on icon even though
        // setEventNotification set the black one.
        if (event.isChecked()) {
            changeEventStateToOff(notification);
        }
        else {
            changeEventStateToOn(notification);
        }
    }

    /**
     * Grey style for checked events. Without a notification it also shows the gray alarm-off icon
     * and the "no notification" text.
     */
    private void changeEventStateToOff(EventNotification notification) {
        leftContainer.setBackgroundResource(R.drawable.background_organizer_event_off);
        description.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_off));
        hour.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_off));
        categoryName.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_off));
        hourIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_access_time_gray));

        // With a notification present the reminder text is left as set earlier and only the icon
        // is swapped.
        if (notification != null) {
            alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_on_gray_24dp));
        }
        else  {
            alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_off_gray));
            mNotification.setText(R.string.no_notification_text);
        }

        mNotification.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_off));
        moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_more_vert_off));
    }

    /**
     * Dark style for unchecked events. It mirrors changeEventStateToOff, except that the category
     * name uses its own colour.
     */
    private void changeEventStateToOn(EventNotification notification) {
        leftContainer.setBackgroundResource(R.drawable.background_organizer_event_on);
        description.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_on));
        hour.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_on));
        categoryName.setTextColor(ContextCompat.getColor(context, R.color.organizer_category_text_color));
        hourIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_access_time_black));

        if (notification != null) {
            alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_on_black_24dp));
        }
        else {
            alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_off_black));
            mNotification.setText(R.string.no_notification_text);
        }

        mNotification.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_on));
        moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_more_vert_on));
    }

    /**
     * The Date becomes a Joda DateTime in the default time zone and is formatted as 24-hour time,
     * so 2:05 pm gives "14:05". A null date would make Joda use the current time.
     */
    private String getEventHour (UserEvent event) {
        Date eventDate = event.getEventDate();
        DateTime formatDateTime = new DateTime(eventDate);
        return formatDateTime.toString(DateTimeFormat.forPattern("HH:mm"));
    }

    /**
     * Returns an empty string for category ids outside 1 to 10. Some description helpers need the
     * context and some do not.
     */
    private String getEventDescription (UserEvent event) {
        String eventDescription = "";

        switch (event.getCategoryId()) {

            case 1: {
                eventDescription = descriptionUtils.getDescriptionForBreastFeeding(event, context);

                makeNotificationVisibilityGone();
                break;
            }
            case 2: {
                eventDescription = descriptionUtils.getDescriptionForMilkRecovery(event, context);

                makeNotificationVisibilityGone();
                break;
            }
            case 3: {
                eventDescription = descriptionUtils.getDescriptionForBottle(event, context);

                makeNotificationVisibilityGone();
                break;
            }
            case 4: {
                eventDescription = descriptionUtils.getDescriptionForFood(event);

                makeNotificationVisibilityGone();
                break;
            }
            case 5: {
                eventDescription = descriptionUtils.getDescriptionForDrink(event);

                makeNotificationVisibilityGone();
                break;
            }
            case 6: {
                eventDescription = descriptionUtils.getDescriptionForNappy(event, context);
                makeNotificationVisibilityGone();
                break;
            }
            case 7: {
                eventDescription = descriptionUtils.getDescriptionForSleep(event);
                makeNotificationVisibilityGone();
                break;
            }
            // Categories 8 to 10 skip the hiding call, which keeps the alarm icon and reminder
            // text in the layout for those events.
            case 8: {
                eventDescription = descriptionUtils.getDescriptionForMedicine(event);
                break;
            }
            case 9: {
                eventDescription = descriptionUtils.getDescriptionForTemperature(event, context);
                break;
            }
            case 10: {
                eventDescription = descriptionUtils.getDescriptionForMedicalVisit(event);
                break;
            }
        }

        return eventDescription;
    }

    /**
     * Only categories 8 to 10 get the reminder type name and the black alarm-on icon. For other
     * categories the views are left untouched.
     */
    private void setEventNotification(UserEvent event, EventNotification notification) {
        switch (event.getCategoryId()) {
            case 8: {
                if (notification != null) {
                    mNotification.setText(notification.getReminderTypeName());
                    alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_on_black_24dp));
                }
                else {
                    mNotification.setText(R.string.no_notification_text);
                }

                break;
            }
            case 9: {
                if (notification != null) {
                    mNotification.setText(notification.getReminderTypeName());
                    alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_on_black_24dp));
                }
                else {
                    mNotification.setText(R.string.no_notification_text);
                }

                break;
            }
            case 10: {
                if (notification != null) {
                    mNotification.setText(notification.getReminderTypeName());
                    alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_on_black_24dp));
                }
                else {
                    mNotification.setText(R.string.no_notification_text);
                }

                break;
            }
        }
    }

    /**
     * Each detail screen receives the same two extras: the event converted to a DTO, and a flag
     * saying it was opened from the category list.
     */
    private void startActivity (Class c, UserEvent event) {
        Intent intent = new Intent(context, c);
        // NEW_TASK is needed because the start goes through a Context that may not be an Activity.
        // CLEAR_TOP reuses an existing instance of the target and drops the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("organizer_event_dto_id", EventConverterToDto.convertUserEventToDto(event));
        intent.putExtra("organizer_event_opened_from_category", true);
        context.startActivity(intent);
    }

    /**
     * Builds a fresh popup anchored at the tapped view on every click, passing on the notification
     * and event captured at populate time.
     */
    private class NotificationClickListener implements View.OnClickListener {
        private EventNotification notification;
        private UserEvent event;

        NotificationClickListener(EventNotification notification, UserEvent event) {
            this.notification = notification;
            this.event = event;
        }

        @Override
        public void onClick(View v) {
            PopupMenu popup = new PopupMenu(v.getContext(), v);
            popup.setOnMenuItemClickListener(new NotificationMenuListener(notification, event));
            popup.inflate(R.menu.menu_notifications);
            popup.show();
        }

    }

    /**
     * GONE removes both views from layout measurement, not just from sight, so the row closes the
     * space they used.
     */
    private void makeNotificationVisibilityGone() {
        alarmIcon.setVisibility(View.GONE);
        mNotification.setVisibility(View.GONE);
    }

    /**
     * Handles the reminder menu. Items 1 to 5 set a reminder of the matching type, and item 6
     * removes the reminder. The notification field is overwritten by fresh lookups as choices are
     * made.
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

            // Each of the first five items passes its type number and localized label to
            // updateNotificationStatus. For example, reminder_3 inserts type 3 under the
            // reminder_3 string.
            switch (item.getItemId()) {
                case R.id.reminder_1: {
                    String name = context.getString(R.string.reminder_1);

                    updateNotificationStatus(1, name);
                    break;
                }
                case R.id.reminder_2: {
                    String name = context.getString(R.string.reminder_2);

                    updateNotificationStatus(2, name);
                    break;
                }
                case R.id.reminder_3: {
                    String name = context.getString(R.string.reminder_3);

                    updateNotificationStatus(3, name);
                    break;
                }
                case R.id.reminder_4: {
                    String name = context.getString(R.string.reminder_4);

                    updateNotificationStatus(4, name);
                    break;
                }
                case R.id.reminder_5: {
                    String name = context.getString(R.string.reminder_5);

                    updateNotificationStatus(5, name);
                    break;
                }
                // Removal deletes any stored notification, then writes notification id 0 into the
                // event so that the event no longer points at one.
                case R.id.reminder_6: {
                    if (event != null) {
                        // Looked up again by event id instead of using the captured value, so the
                        // row that is currently stored is the one deleted.
                        notification = notificationService.findNotificationByEventId(event.getId());

                        if (notification != null) {
                            notificationService.delete(notification);
                        }
                    }

                    UserEventDto eventDto = EventConverterToDto.convertUserEventToDto(event);
                    eventDto.setNotificationId(0L);

                    eventService.update(eventDto);
                    mNotification.setText(context.getString(R.string.set_reminder));
                    alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_off_black));

                    // A sticky post stays on the bus, so a subscriber that registers after this
                    // point still gets the latest reload request.
                    bus.postSticky(new ReloadDailyScheduleEventNotification());
                    break;
                }
            }

            // Returns true for every item, including ids not listed, so the menu always treats the
            // click as handled.
            return true;
        }

        /**
         * Keeps at most one notification per event through this path: any existing row is deleted
         * before the new one is inserted. The id returned by insert is then stored on the event
         * and decides the row's icon and text.
         */
        private void updateNotificationStatus (int reminderType, String reminderName) {
            long newNotificationId;
            if (event != null) {
                notification = notificationService.findNotificationByEventId(event.getId());
                if (notification != null) {
                    notificationService.delete(notification);
                }
            }

            // The insert runs even when event is null. Only the lookup and delete above are
            // skipped in that case.
            newNotificationId = notificationService.insert(event, reminderType, reminderName);

            UserEventDto newEventDto = EventConverterToDto.convertUserEventToDto(event);
            newEventDto.setNotificationId(newNotificationId);
            // The update goes through a DTO built from the event and carrying the new notification
            // id. The UserEvent object itself is not changed here.
            eventService.update(newEventDto);

            setAlarmIcon(newNotificationId, reminderName);
            // Posted after the row is updated, so listeners reload once the stored event already
            // points at the new notification.
            bus.postSticky(new ReloadDailyScheduleEventNotification());
        }

        private void setAlarmIcon(long newNotificationId, String reminderName) {
            // A positive id means the insert produced a notification, so its name and the black
            // alarm-on icon are shown. A zero or negative id falls back to the "set reminder" text
            // with the alarm-off icon. Both cases use the black icons whatever the event's checked
            // state.
            if (newNotificationId > 0) {
                mNotification.setText(reminderName);
                alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_on_black_24dp));
            }
            else {
                mNotification.setText(context.getString(R.string.set_reminder));
                alarmIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alarm_off_black));
            }
        }
    }
}
