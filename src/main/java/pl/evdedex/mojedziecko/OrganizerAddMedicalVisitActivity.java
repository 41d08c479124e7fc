/*
 * Screen for adding or editing a medical visit entry in the organizer. onCreate binds views,
 * injects the two services, reads intent extras that pick add or edit mode and the entry point,
 * and fills the reminder spinner. onStart then sets the toolbar title and, in edit mode, shows the
 * delete button and copies the passed UserEventDto into the form. A save needs a chosen date: a
 * new entry is built into a UserEvent, inserted, optionally given a notification and updated,
 * while an edit writes the form back into the same DTO. Each save or delete posts a sticky reload
 * event on the bus and finishes.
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

public class OrganizerAddMedicalVisitActivity extends BaseMojeDzieckoActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_medical_visit_name)
    TextInputLayout inputMedicalVisitName;
    @BindView(R.id.medical_visit_name)
    EditText medicalVisitName;
    @BindView(R.id.input_date)
    TextInputLayout inputDate;
    @BindView(R.id.date)
    EditText date;
    @BindView(R.id.input_doctor_name)
    TextInputLayout inputDoctorName;
    @BindView(R.id.doctor_name)
    EditText doctorName;
    @BindView(R.id.input_doctor_specialization)
    TextInputLayout inputDoctorSpecialization;
    @BindView(R.id.doctor_specialization)
    EditText doctorSpecialization;
    @BindView(R.id.input_address)
    TextInputLayout inputAddress;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.input_phone)
    TextInputLayout inputPhone;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.reminder)
    MaterialSpinner reminder;
    @BindView(R.id.notes)
    EditText note;
    @BindView(R.id.delete)
    Button delete;
    @Inject
    OrganizerEventService eventService;
    @Inject
    OrganizerNotificationService notificationService;
    /**
     * Null unless the intent carries one; in edit mode it supplies the id and the values to
     * prefill, and updateUserEvent changes this same object before storing it.
     */
    private UserEventDto eventDto;
    private boolean isEditMode;
    private boolean isOpenedFromCategoryFab;
    private boolean isOpenedFromEventDetails;
    private boolean isOpenedFromEventMoreButton;
    private boolean isOpenedFromDailyScheduleEventMoreButton;
    private String categoryName;
    private int categoryId;
    /**
     * Null until the picker sets it or edit mode loads it; validateFields blocks a save while it
     * is null, which keeps insertUserEvent and updateUserEvent from calling getMillis on null.
     */
    private DateTime eventDate;
    /**
     * Called when the user confirms the picker: clears any date error, keeps the chosen moment and
     * shows it formatted in the date field; cancelling changes nothing.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            inputDate.setErrorEnabled(false);
            eventDate = new DateTime(date);
            // Qualified with the outer class because the parameter named date hides the EditText
            // field.
            OrganizerAddMedicalVisitActivity.this.date.setText(DateTimePickerUtils.getEventDateWithPattern(date));
        }

        @Override
        public void onDateTimeCancel() {
        }

    };
    /**
     * Set only in initFieldsWithData, when the edited entry has a notification id above zero and
     * the service finds a matching notification.
     */
    private EventNotification notification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_add_medical_visit);
        // Views must be bound before anything below touches them, and injection must come before
        // any service call.
        ButterKnife.bind(this);
        Injector.inject(this);
        // Extras are read here, before onStart, which depends on isEditMode and eventDto.
        getIntentExtras();
        this.clearFocus();
        initializerReminderWithItems();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initializeToolbar();
        // onStart runs on every start, not just the first, so in edit mode the form is reloaded
        // from eventDto each time the screen becomes visible again.
        if (isEditMode) {
            this.delete.setVisibility(View.VISIBLE);
            initFieldsWithData(eventDto);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home acts as cancel: the caller gets RESULT_CANCELED; finish only schedules
                // closing, so sendAnalytics below still runs.
                setResult(RESULT_CANCELED);
                finish();
                sendAnalytics();
                return true;
            case R.id.save:
                // Clearing focus first hides the keyboard before the save path may finish the
                // screen.
                clearFocus();
                saveButtonAction();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.date)
    public void onDateEditTextClicked() {
        clearFocus();
        // eventDate may still be null here; DateTimePickerUtils decides the picker's starting date
        // in that case.
        Date initialDate = DateTimePickerUtils.getInitialDate(eventDate);
        new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(listener)
                .setInitialDate(initialDate).setIs24HourTime(true)
                .setTheme(SlideDateTimePicker.HOLO_LIGHT).setIndicatorColor(R.color.primary)
                .build()
                .show();
    }

    @Override
    public void onBackPressed() {
        // Unlike the home button, this path sets no result explicitly before the screen closes.
        super.onBackPressed();
        sendAnalytics();
    }

    @OnClick(R.id.delete)
    public void onDeleteButtonClicked() {
        clearFocus();
        // The delete button is made visible only in edit mode by onStart, where eventDto comes
        // from the intent.
        deleteEvent(eventDto.getId());
        AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Wizyta lekarska",
                "Tap - Klikni\u0119cie", "nie dotyczy");
    }

    /**
     * Sends one analytics hit for each entry-point flag that is true: both true gives two hits,
     * neither gives none.
     */
    private void sendAnalytics() {
        if (isOpenedFromCategoryFab) {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Wizyta lekarska",
                    "Tap - Klikni\u0119cie", "nie dotyczy");
        }
        if (isOpenedFromEventDetails) {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - Wizyta lekarska - szczegoly",
                    "Tap - Klikni\u0119cie", "nie dotyczy");
        }
    }

    private void insertUserEvent() {
        // The insert date is the current time; eventDate is converted from Joda DateTime to Date
        // through its millisecond value, and the category comes from the intent extras.
        UserEvent userEvent = new UserEvent.Builder()
                .insertDate(new Date())
                .eventDate(new Date(eventDate.getMillis()))
                .categoryId(categoryId)
                .categoryName(categoryName)
                .name(medicalVisitName.getText().toString())
                .doctorName(doctorName.getText().toString())
                .specialization(doctorSpecialization.getText().toString())
                .address(address.getText().toString())
                .phone(phone.getText().toString())
                .note(note.getText().toString())
                .build();
        // The event is stored before the notification is created from it; the returned
        // notification id is then written back by the update below.
        eventService.insert(userEvent);
        // Position 0 means no reminder. For example, position 2 stores reminder type 2 together
        // with the text of that spinner item.
        if (reminder.getSelectedItemPosition() > 0) {
            int reminderType = reminder.getSelectedItemPosition();
            String reminderDescription = reminder.getSelectedItem().toString();
            userEvent.setNotificationId(notificationService.insert(userEvent, reminderType, reminderDescription));
        }
        eventService.update(EventConverterToDto.convertUserEventToDto(userEvent));
        bus.postSticky(new ReloadAllEvents());
        Toast.makeText(this, getString(R.string.organizer_message_purchase_added), Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Copies the form back into the DTO and updates it. The category and reminder are left as they
     * were, since the spinner is not read here.
     */
    private void updateUserEvent(UserEventDto eventDto) {
        eventDto.setName(medicalVisitName.getText().toString());
        eventDto.setEventDate(new Date(eventDate.getMillis()));
        eventDto.setDoctorName(doctorName.getText().toString());
        eventDto.setSpecialization(doctorSpecialization.getText().toString());
        eventDto.setAddress(address.getText().toString());
        eventDto.setPhone(phone.getText().toString());
        eventDto.setNote(note.getText().toString());
        eventService.update(eventDto);
        Toast.makeText(this, getString(R.string.organizer_edited_event), Toast.LENGTH_LONG).show();
        // The entry-point flags are checked in this order, so the first one that is true picks the
        // reload event; if neither is set, the details screen gets the edited DTO.
        if (isOpenedFromEventMoreButton) {
            bus.postSticky(new ReloadAllEvents());
        } else if (isOpenedFromDailyScheduleEventMoreButton) {
            bus.postSticky(new ReloadAllDailyScheduleEvents());
        } else {
            bus.postSticky(new ReloadEventDetails(eventDto));
        }
        finish();
    }

    private void deleteEvent(long id) {
        eventService.delete(id);
        Toast.makeText(this, getString(R.string.organizer_deleted_event), Toast.LENGTH_LONG).show();
        // Result code 212 tells the caller that the entry was deleted rather than cancelled.
        setResult(212);
        bus.postSticky(new ReloadAllEvents());
        finish();
    }

    /**
     * Only the date is required; other fields may be empty. When the date is missing, valid
     * becomes whatever ErrorUtils.setError returns.
     */
    private boolean validateFields() {
        boolean valid = true;
        if (eventDate == null) {
            valid = ErrorUtils.setError(this, inputDate, getString(R.string.organizer_error_date));
        }
        return valid;
    }

    private void initFieldsWithData(UserEventDto eventDto) {
        // Fields that are null in the DTO leave the views as they are rather than clearing them.
        if (eventDto.getName() != null) {
            medicalVisitName.setText(eventDto.getName());
        }
        if (eventDto.getEventDate() != null) {
            // Restoring eventDate lets an edit pass validation without picking the date again.
            eventDate = new DateTime(eventDto.getEventDate());
            date.setText(DateTimePickerUtils.getEventDateWithPattern(eventDto.getEventDate()));
        }
        if (eventDto.getDoctorName() != null) {
            doctorName.setText(eventDto.getDoctorName());
        }
        if (eventDto.getSpecialization() != null) {
            doctorSpecialization.setText(eventDto.getSpecialization());
        }
        if (eventDto.getAddress() != null) {
            address.setText(eventDto.getAddress());
        }
        if (eventDto.getPhone() != null) {
            phone.setText(eventDto.getPhone());
        }
        // The stored reminder type is used directly as the spinner position, mirroring
        // insertUserEvent, where the position became the type.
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
        // Item order in R.array.reminder_options defines the reminder types; the first item stands
        // for no reminder.
        String[] items = this.getResources().getStringArray(R.array.reminder_options);
        ArrayAdapter<String> aa = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reminder.setAdapter(aa);
        reminder.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the finger lifts, focus is cleared to hide the keyboard; returning false
                // lets the spinner still handle the touch and open.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    clearFocus();
                }
                return false;
            }
        });
    }

    private void initializeToolbar() {
        // The title follows the mode, and the up button shows a cancel icon that
        // onOptionsItemSelected treats as cancel.
        if (isEditMode)
            toolbar.setTitle(R.string.organizer_edit_event);
        else
            toolbar.setTitle(R.string.organizer_add_new_event);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_cancel_white);
        }
    }

    private void saveButtonAction() {
        clearFocus();
        // Errors are cleared first so that a date error from an earlier attempt goes away once a
        // date is set.
        clearErrors();
        if (validateFields()) {
            if (isEditMode) {
                updateUserEvent(eventDto);
            } else {
                insertUserEvent();
            }
            // Analytics are sent only after a save that passed validation.
            sendAnalytics();
        }
    }

    private void clearErrors() {
        inputDate.setErrorEnabled(false);
    }


    private void clearFocus() {
        // Null when no view has focus, in which case nothing is done.
        View view = this.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            hideKeyboard(view);
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard without special conditions, using the focused view's window
        // token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void getIntentExtras() {
        Intent intent = getIntent();
        // Missing extras leave the defaults: categoryId 0, a null category name and eventDto, and
        // every flag false.
        if (intent != null) {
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
