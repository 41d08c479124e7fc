/*
 * Screen for adding a medicine event to an organizer category, or for editing or deleting one
 * passed in through the intent. onCreate binds views, injects the services, reads the intent
 * extras and fills the reminder spinner, and onStart then sets the toolbar and, in edit mode,
 * copies the DTO into the fields. Saving requires only a picked date, then inserts a new UserEvent
 * with an optional reminder notification or updates the DTO. Each save or delete posts a sticky
 * bus event so other screens reload, then finishes.
 */
package pl.evdedex.mojedziecko;

import android.content.Context;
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

public class OrganizerAddMedicineActivity extends BaseMojeDzieckoActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_date)
    TextInputLayout inputDate;
    @BindView(R.id.date)
    EditText date;
    @BindView(R.id.input_medicine_name)
    TextInputLayout inputMedicineName;
    @BindView(R.id.medicine_name)
    EditText medicineName;
    @BindView(R.id.input_medicine_quantity)
    TextInputLayout inputQuantity;
    @BindView(R.id.medicine_quantity)
    EditText quantity;
    @BindView(R.id.reminder)
    MaterialSpinner reminder;
    @BindView(R.id.notes)
    EditText note;
    @BindView(R.id.delete)
    Button delete;

    /**
     * categoryId and categoryName come from the intent and are used only when inserting; edits
     * keep the DTO's category.
     */
    private int categoryId;
    private String categoryName;
    private UserEventDto eventDto;
    /**
     * Set only by the date picker or by initFieldsWithData; validateFields rejects a save while it
     * is null, so insert and update can read getMillis safely.
     */
    private DateTime eventDate;
    private boolean isOpenedFromEventDetails;
    private boolean isOpenedFromCategoryFab;
    private boolean isOpenedFromEventMoreButton;
    /**
     * Notification loaded in edit mode, kept so deleteEvent can remove it.
     */
    private EventNotification notification;
    private boolean isEditMode;
    private boolean isOpenedFromDailyScheduleEventMoreButton;

    @Inject
    OrganizerEventService eventService;

    @Inject
    OrganizerNotificationService notificationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before clearFocus and the spinner setup touch them,
        // and services must be injected before onStart may query notificationService.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_add_medicine);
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
        // Runs on every start, so returning to the foreground refills the fields from eventDto,
        // which is only changed by a save.
        if (isEditMode) {
            delete.setVisibility(View.VISIBLE);
            initFieldsWithData(eventDto);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        switch (id) {
            case android.R.id.home:
                // The home button shows the cancel icon set in initializeToolbar, so it reports
                // RESULT_CANCELED without saving.
                setResult(RESULT_CANCELED);
                finish();
                sendAnalytics();
                return true;
            case R.id.save:
                clearFocus();
                saveButtonAction();
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @OnClick(R.id.date)
    public void onDateEditTextClicked() {
        clearFocus();
        inputDate.setErrorEnabled(false);
        // eventDate may still be null here for a new event, so DateTimePickerUtils chooses the
        // initial date.
        Date date = DateTimePickerUtils.getInitialDate(eventDate);
        new SlideDateTimePicker.Builder(getSupportFragmentManager())
                .setListener(listener)
                .setInitialDate(date)
                .setIs24HourTime(true)
                .setTheme(SlideDateTimePicker.HOLO_LIGHT)
                .setIndicatorColor(R.color.primary)
                .build()
                .show();
    }

    /**
     * Kept as a field so it outlives each picker, and it reads the view fields only when a date is
     * chosen.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            inputDate.setErrorEnabled(false);
            eventDate = new DateTime(date);
            // The qualified this is needed because the parameter named date hides the EditText
            // field.
            OrganizerAddMedicineActivity.this.date.setText(DateTimePickerUtils.getEventDateWithPattern(date));
        }

        @Override
        public void onDateTimeCancel() {

        }
    };

    @OnClick(R.id.input_medicine_name)
    public void clearMedicineNameError() {
        inputMedicineName.setErrorEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and the analytics call still runs afterward.
        super.onBackPressed();
        sendAnalytics();
    }

    @OnClick(R.id.delete)
    public void onDeleteButtonClicked() {
        clearFocus();
        // eventDto comes from the intent, and this button is made visible only in onStart's
        // edit-mode branch. The analytics label is the same one sendAnalytics uses for the
        // category FAB.
        deleteEvent(eventDto.getId());
        AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Leki",
                "Tap - Klikni\u0119cie", "nie dotyczy");
    }

    /**
     * The two checks are independent, so a launch with both flags sends two events and one with
     * neither sends none.
     */
    private void sendAnalytics() {
        if (isOpenedFromCategoryFab) {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Leki",
                    "Tap - Klikni\u0119cie", "nie dotyczy");
        }
        if (isOpenedFromEventDetails) {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - Leki - szczegoly",
                    "Tap - Klikni\u0119cie", "nie dotyczy");
        }
    }

    private void insertUserEvent() {
        // insertDate is the current time, while eventDate is the picked time converted from Joda
        // to java.util.Date.
        UserEvent userEvent = new UserEvent.Builder()
                .insertDate(new Date())
                .eventDate(new Date(eventDate.getMillis()))
                .categoryId(categoryId)
                .categoryName(categoryName)
                .name(medicineName.getText().toString())
                .quantity(quantity.getText().toString())
                .note(note.getText().toString())
                .build();
        // The event is inserted before the notification is created from it. The notification id is
        // then written back and persisted by the update below, which runs even when no reminder
        // was chosen.
        eventService.insert(userEvent);
        // Position 0 means no reminder; otherwise the position itself is stored as the reminder
        // type. For example, the third option gives reminderType 2, with that option's text.
        if (reminder.getSelectedItemPosition() > 0) {
            int reminderType = reminder.getSelectedItemPosition();
            String text = reminder.getSelectedItem().toString();
            long notificationId = notificationService.insert(userEvent, reminderType, text);
            userEvent.setNotificationId(notificationId);
        }
        eventService.update(EventConverterToDto.convertUserEventToDto(userEvent));
        bus.postSticky(new ReloadAllEvents());

        Toast.makeText(this, getString(R.string.organizer_message_purchase_added), Toast.LENGTH_LONG).show();
        finish();
    }

    private void updateUserEvent(UserEventDto userEventDto) {
        userEventDto.setName(medicineName.getText().toString());
        userEventDto.setEventDate(new Date(eventDate.getMillis()));
        userEventDto.setQuantity(quantity.getText().toString());
        userEventDto.setNote(note.getText().toString());
        eventService.update(userEventDto);

        Toast.makeText(this, getString(R.string.organizer_edited_event), Toast.LENGTH_LONG).show();
        // The first matching launch source decides which screen reloads; the event-details screen
        // gets the edited DTO itself.
        if (isOpenedFromEventMoreButton) {
            bus.postSticky(new ReloadAllEvents());
        } else if (isOpenedFromDailyScheduleEventMoreButton) {
            bus.postSticky(new ReloadAllDailyScheduleEvents());
        } else {
            bus.postSticky(new ReloadEventDetails(userEventDto));
        }
        finish();
    }

    /**
     * eventId comes from eventDto, so this must only run in edit mode.
     */
    private void deleteEvent(long eventId) {
        if (notification != null) {
            notificationService.delete(notification);
        }
        eventService.delete(eventId);
        // A second lookup by event id removes a notification that was never loaded into the field,
        // as when initFieldsWithData skipped the lookup because notificationId was 0.
        EventNotification notificationByEventId = notificationService.findNotificationByEventId(eventId);
        if (notificationByEventId != null) {
            notificationService.delete(notificationByEventId);
        }

        Toast.makeText(this, getString(R.string.organizer_deleted_event), Toast.LENGTH_LONG).show();
        // 212 differs from RESULT_OK (-1) and RESULT_CANCELED (0), letting the caller tell a
        // deletion apart from a save or a cancel.
        setResult(212);
        bus.postSticky(new ReloadAllEvents());
        finish();
    }

    /**
     * Only the date is required; the name, quantity and notes may be empty.
     */
    private boolean validateFields() {
        if (eventDate == null) {
            // Delegates to ErrorUtils.setError with the date layout and message, and save proceeds
            // only if it returns true.
            return ErrorUtils.setError(this, inputDate, getString(R.string.organizer_error_date));
        }
        return true;
    }

    private void initFieldsWithData(UserEventDto eventDto) {
        if (eventDto.getName() != null) {
            medicineName.setText(eventDto.getName());
        }

        // Restoring eventDate as well as the text lets an edit be saved without picking the date
        // again.
        if (eventDto.getEventDate() != null) {
            eventDate = new DateTime(eventDto.getEventDate());
            date.setText(DateTimePickerUtils.getEventDateWithPattern(eventDto.getEventDate()));
        }

        if (eventDto.getQuantity() != null) {
            quantity.setText(eventDto.getQuantity());
        }

        // The spinner position is restored from the stored reminder type, the reverse of
        // insertUserEvent's mapping. This works because onCreate filled the spinner before onStart
        // calls this method.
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
        String[] reminderOptions = getResources().getStringArray(R.array.reminder_options);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, reminderOptions);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reminder.setAdapter(adapter);
        // On ACTION_UP the keyboard is hidden, and returning false leaves the touch to the spinner
        // so its dropdown still opens.
        reminder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    clearFocus();
                }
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
        // setSupportActionBar must come before getSupportActionBar, which may still return null
        // and is checked.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_white);
        }
    }

    private void saveButtonAction() {
        clearFocus();
        clearErrors();
        if (validateFields()) {
            if (isEditMode) {
                // Edit mode updates the DTO from the intent in place; otherwise a new event is
                // built.
                updateUserEvent(eventDto);
            } else {
                insertUserEvent();
            }
            // Analytics are sent only after a save that passed validation.
            sendAnalytics();
        }
    }

    private void clearErrors() {
        // Only the date layout can carry an error, since it is the only validated field.
        inputDate.setErrorEnabled(false);
    }

    private void clearFocus() {
        // Does nothing when no view has focus.
        View view = this.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            hideKeyboard(view);
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void getIntentExtras() {
        Intent intent = getIntent();

        if (intent != null) {
            // Missing extras leave defaults: category 0, null name and DTO, and every flag false.
            // Edit mode therefore needs an eventDto, which onStart dereferences.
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
