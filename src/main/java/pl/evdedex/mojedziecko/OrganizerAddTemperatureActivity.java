/*
 * Screen for entering or editing a temperature entry in the organizer: a date chosen through a
 * slide picker, the temperature, an optional reminder and a note. onCreate binds views, injects
 * the services, reads the intent extras that decide edit mode and the caller, and fills the
 * reminder spinner. onStart sets up the toolbar and, in edit mode, shows the delete button and
 * fills the fields from the passed UserEventDto. Saving from the toolbar checks the date, then
 * either inserts a new UserEvent with an optional notification or updates the DTO, posts a reload
 * event on the bus and finishes. Deleting removes the event by id and also finishes.
 */
package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.Date;

import javax.inject.Inject;

import org.joda.time.DateTime;

import pl.evdedex.mojedziecko.dto.UserEventDto;
import pl.evdedex.mojedziecko.event.ReloadAllDailyScheduleEvents;
import pl.evdedex.mojedziecko.event.ReloadAllEvents;
import pl.evdedex.mojedziecko.event.ReloadEventDetails;
import pl.evdedex.mojedziecko.model.organizer.EventNotification;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.service.OrganizerNotificationService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.DateTimePickerUtils;
import pl.evdedex.mojedziecko.util.ErrorUtils;
import pl.evdedex.mojedziecko.util.EventConverterToDto;
import pl.evdedex.mojedziecko.util.Injector;

public class OrganizerAddTemperatureActivity extends BaseMojeDzieckoActivity {

    @Inject
    OrganizerEventService eventService;

    @Inject
    OrganizerNotificationService notificationService;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_date)
    TextInputLayout inputDate;
    @BindView(R.id.date)
    EditText date;
    @BindView(R.id.input_temperature)
    TextInputLayout inputTemperature;
    @BindView(R.id.temperature)
    EditText temperature;
    @BindView(R.id.reminder)
    MaterialSpinner reminder;
    @BindView(R.id.notes)
    EditText note;
    @BindView(R.id.delete)
    Button delete;
    /**
     * categoryId and categoryName come only from the intent and are copied into new events; edits
     * keep the DTO's own category.
     */
    private int categoryId;
    private String categoryName;
    /**
     * Null until a date is picked or loaded from the DTO; validateFields blocks saving while it is
     * null.
     */
    private DateTime eventDate;
    private boolean isEditMode;
    private boolean isOpenedFromEventDetails;
    private boolean isOpenedFromCategoryFab;
    /**
     * Non-null only when the caller passed it. Edit mode depends on it, since onStart, the update
     * path and delete all dereference it.
     */
    private UserEventDto eventDto;
    private EventNotification notification;
    private boolean isOpenedFromEventMoreButton;
    private boolean isOpenedFromDailyScheduleEventMoreButton;

    /**
     * Picker callback: a chosen date clears the date error, becomes eventDate and is shown
     * formatted; cancelling leaves the previous date untouched.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date datePicker) {
            inputDate.setErrorEnabled(false);
            eventDate = new DateTime(datePicker);
            date.setText(DateTimePickerUtils.getEventDateWithPattern(datePicker));
        }

        @Override
        public void onDateTimeCancel() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_add_temperature);
        // Views are bound and services injected before the extras are read, and onStart later
        // relies on all three.
        ButterKnife.bind(this);
        Injector.inject(this);
        getIntentExtras();
        clearFocus();
        initializerReminderWithItems();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initializeToolbar();
        // onStart runs each time the screen becomes visible, so in edit mode the fields are
        // refilled from eventDto every time, not only on first display.
        if (isEditMode) {
            delete.setVisibility(View.VISIBLE);
            initFieldsWithData(eventDto);
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home button is shown as a cancel icon. finish only schedules closing, so
            // sendAnalytics still runs after it.
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                sendAnalytics();
                return true;
            case R.id.save:
                clearFocus();
                saveButtonAction();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.date)
    public void onDateEditTextClicked() {
        clearFocus();
        // Opens the picker in 24-hour mode at the date DateTimePickerUtils derives from eventDate;
        // the chosen value arrives through listener.
        Date initialDate = DateTimePickerUtils.getInitialDate(eventDate);
        new SlideDateTimePicker.Builder(getSupportFragmentManager())
                .setListener(listener)
                .setInitialDate(initialDate)
                .setIs24HourTime(true)
                .setTheme(SlideDateTimePicker.HOLO_LIGHT)
                .setIndicatorColor(R.color.primary)
                .build()
                .show();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        sendAnalytics();
    }

    @OnClick(R.id.delete)
    public void onDeleteButtonClicked() {
        clearFocus();
        // The delete button is made visible only by onStart in edit mode, where eventDto is set,
        // so its id is available here.
        deleteEvent(eventDto.getId());
        AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Temperatura", "Tap - Kliknięcie", "nie dotyczy");
    }

    private void sendAnalytics() {
        // The two checks are independent, so a screen opened with both flags sends two analytics
        // events.
        if (isOpenedFromCategoryFab) {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Temperatura", "Tap - Kliknięcie", "nie dotyczy");
        }
        if (isOpenedFromEventDetails) {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - Temperatura - szczegoly", "Tap - Kliknięcie", "nie dotyczy");
        }
    }

    private void insertUserEvent() {
        // Temperature and note are stored as typed, empty text included; only the date is
        // validated. eventDate is non-null here because saveButtonAction calls this only after
        // validateFields passes.
        UserEvent event = new UserEvent.Builder()
                .insertDate(new Date())
                .eventDate(new Date(eventDate.getMillis()))
                .categoryId(categoryId)
                .categoryName(categoryName)
                .quantity(temperature.getText().toString())
                .note(note.getText().toString())
                .build();
        eventService.insert(event);

        // Spinner position 0 means no reminder. Any other position is passed as the reminder type
        // along with its label; for example, position 2 gives type 2 and the text of item 2.
        // initFieldsWithData later selects the position equal to the stored type.
        if (reminder.getSelectedItemPosition() > 0) {
            int reminderType = reminder.getSelectedItemPosition();
            long notificationID = notificationService.insert(event, reminderType, reminder.getSelectedItem().toString());
            event.setNotificationId(notificationID);
        }

        // The event is written again so that the notification id set above is saved; without a
        // reminder this update repeats the inserted values.
        eventService.update(EventConverterToDto.convertUserEventToDto(event));
        bus.postSticky(new ReloadAllEvents());
        Toast.makeText(this, this.getString(R.string.organizer_message_purchase_added),
                Toast.LENGTH_LONG).show();
        finish();
    }

    private void updateUserEvent(UserEventDto eventDto) {
        // Only date, temperature and note change; category and notification stay as the DTO had
        // them.
        eventDto.setEventDate(new Date(eventDate.getMillis()));
        eventDto.setQuantity(temperature.getText().toString());
        eventDto.setNote(note.getText().toString());
        eventService.update(eventDto);
        Toast.makeText(this, this.getString(R.string.organizer_edited_event),
                Toast.LENGTH_LONG).show();
        // The reload posted depends on the caller: the event list, the daily schedule, or by
        // default the details screen with the edited DTO.
        if (isOpenedFromEventMoreButton) {
            bus.postSticky(new ReloadAllEvents());
        } else if (isOpenedFromDailyScheduleEventMoreButton) {
            bus.postSticky(new ReloadAllDailyScheduleEvents());
        } else {
            bus.postSticky(new ReloadEventDetails(eventDto));
        }
        finish();
    }

    private void deleteEvent(long eventDtoId) {
        eventService.delete(eventDtoId);
        Toast.makeText(this, this.getString(R.string.organizer_deleted_event),
                Toast.LENGTH_LONG).show();
        setResult(212);
        // The same ReloadAllEvents is posted as after an insert, whichever screen opened this one.
        bus.postSticky(new ReloadAllEvents());
        finish();
    }

    private boolean validateFields() {
        boolean isValid;

        // When eventDate is null, the result is whatever ErrorUtils.setError returns after being
        // given the date error for inputDate; with a date set, the form is valid.
        isValid = eventDate == null ? ErrorUtils.setError(this, inputDate, getString(R.string.organizer_error_date)) : true;

        return isValid;
    }

    private void initFieldsWithData(UserEventDto eventDto) {
        if (eventDto.getEventDate() != null) {
            eventDate = new DateTime(eventDto.getEventDate());
            date.setText(DateTimePickerUtils.getEventDateWithPattern(eventDto.getEventDate()));
        }

        if (eventDto.getQuantity() != null) {
            temperature.setText(eventDto.getQuantity());
        }

        // A notification id above zero marks a stored reminder. It is looked up by event id, and
        // its type selects the matching spinner position; a missing notification leaves the
        // spinner at its default.
        if (eventDto.getNotificationId() > 0) {
            notification = notificationService.findNotificationByEventId(eventDto.getId());
            if (notification != null) {
                reminder.setSelection(notification.getReminderType());
            }
        }

        if (eventDto.getNote() != null) {
            note.setText(eventDto.getNote());
        }
    }

    private void initializerReminderWithItems() {
        // Item order in reminder_options matters: position 0 is read as no reminder, and every
        // other position is saved as a reminder type.
        String[] items = this.getResources().getStringArray(R.array.reminder_options);
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reminder.setAdapter(adapter);
        reminder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    clearFocus();
                }
                // Returning false lets the spinner still handle the touch and open its list; focus
                // and keyboard are cleared when the finger lifts.
                return false;
            }
        });
    }

    private void initializeToolbar() {
        if (isEditMode) {
            toolbar.setTitle(R.string.organizer_edit_event);
        } else {
            toolbar.setTitle(R.string.organizer_add_new_event);
        }

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_cancel_white);
        }
    }

    /**
     * clearErrors drops an earlier date error so validateFields judges the current input;
     * analytics are sent only after a successful save.
     */
    private void saveButtonAction() {
        clearFocus();
        clearErrors();

        if (validateFields()) {
            if (isEditMode) {
                updateUserEvent(eventDto);
            } else {
                insertUserEvent();
            }
            sendAnalytics();
        }
    }

    private void clearErrors() {
        inputDate.setErrorEnabled(false);
    }

    private void clearFocus() {
        View view = this.getCurrentFocus();
        // When no view has focus, there is nothing to clear and the keyboard is left as it is.
        if (view != null) {
            view.clearFocus();
            hideKeyboard(view);
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void getIntentExtras() {
        Intent intent = this.getIntent();

        if (intent != null) {
            // Missing extras fall back to 0, null and false, so without them the screen opens in
            // add mode.
            categoryId = intent.getIntExtra("organizer_category_id", 0);
            categoryName = intent.getStringExtra("organizer_category_name");
            eventDto = (UserEventDto) intent.getSerializableExtra("organizer_event_dto_id");
            isEditMode = intent.getBooleanExtra("organizer_event_edit_mode", false);
            isOpenedFromEventDetails = intent.getBooleanExtra("organizer_event_opened_from_event_details", false);
            isOpenedFromCategoryFab = intent.getBooleanExtra("organizer_event_opened_from_category_index", false);
            isOpenedFromEventMoreButton = intent.getBooleanExtra("organizer_event_opened_from_category_index", false);
            isOpenedFromDailyScheduleEventMoreButton = intent.getBooleanExtra("organizer_daily_schedule_event_opened_from_more_button", false);
        }
    }
}
