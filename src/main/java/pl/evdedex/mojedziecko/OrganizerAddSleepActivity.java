/*
 * Screen for adding or editing a sleep entry in the organizer, made of a date-time, a duration
 * text and a note. onCreate binds the views, injects eventService and reads intent extras that set
 * the mode, category and caller. onStart titles the toolbar and, in edit mode, shows delete and
 * fills the fields from eventDto. Saving checks that a date was picked, then inserts a new
 * UserEvent or updates the passed UserEventDto through eventService, posts a reload event on the
 * bus and finishes.
 */
package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

import java.util.Date;

import javax.inject.Inject;

import org.joda.time.DateTime;

import pl.evdedex.mojedziecko.dto.UserEventDto;
import pl.evdedex.mojedziecko.event.ReloadAllDailyScheduleEvents;
import pl.evdedex.mojedziecko.event.ReloadAllEvents;
import pl.evdedex.mojedziecko.event.ReloadEventDetails;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.DateTimePickerUtils;
import pl.evdedex.mojedziecko.util.ErrorUtils;
import pl.evdedex.mojedziecko.util.Injector;

public class OrganizerAddSleepActivity extends BaseMojeDzieckoActivity {

    @Inject
    OrganizerEventService eventService;
    /**
     * Entry passed in the intent for editing; updateUserEvent changes it in place and delete uses
     * its id.
     */
    private UserEventDto eventDto;
    private boolean isEditMode;
    private int categoryId;
    private String categoryName;
    /**
     * Caller flags from the intent; they choose which analytics events are sent and which reload
     * event an update posts.
     */
    private boolean isOpenedFromEventDetails;
    private boolean isOpenedFromCategoryFab;
    private boolean isOpenedFromEventMoreButton;
    private boolean isOpenedFromDailyScheduleEventMoreButton;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_date)
    TextInputLayout inputDate;
    @BindView(R.id.date)
    EditText date;
    @BindView(R.id.duration)
    EditText duration;
    @BindView(R.id.notes)
    EditText note;
    @BindView(R.id.delete)
    Button delete;

    /**
     * Chosen date-time; it is null until picked or loaded from eventDto, and validateFields
     * rejects saving while it is null.
     */
    private DateTime eventDate;
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            // Picking a date clears any earlier missing-date error; cancelling leaves the previous
            // value untouched.
            inputDate.setErrorEnabled(false);
            eventDate = new DateTime(date);
            OrganizerAddSleepActivity.this.date.setText(DateTimePickerUtils.getEventDateWithPattern(date));
        }

        @Override
        public void onDateTimeCancel() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before ButterKnife.bind, which looks the views up in it, and the
        // extras are read here so isEditMode is known before onStart.
        setContentView(R.layout.activity_organizer_add_sleep);
        ButterKnife.bind(this);
        Injector.inject(this);
        getIntentExtras();
        clearFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initializeToolbar();
        // This runs on every start, so in edit mode the fields are refilled from eventDto each
        // time the activity becomes visible again.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow, shown as a cancel icon, leaves without saving and reports
            // RESULT_CANCELED.
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                sendAnalytics();
                return true;
            case R.id.save:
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
        // The picker's initial value comes from DateTimePickerUtils.getInitialDate, given the
        // current eventDate, which may be null.
        Date initVal = DateTimePickerUtils.getInitialDate(eventDate);
        new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(listener).setInitialDate(initVal).setIs24HourTime(true).setTheme(SlideDateTimePicker.HOLO_LIGHT).setIndicatorColor(R.color.primary).build().show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sendAnalytics();
    }

    @OnClick(R.id.delete)
    public void onDeleteButtonClicked() {
        clearFocus();
        // The delete button is made visible only by onStart in edit mode, where eventDto comes
        // from the intent.
        deleteEvent(eventDto.getId());
        AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Sen", "Tap - Kliknięcie", "nie dotyczy");
    }

    private void sendAnalytics() {
        // Both flags can be set, in which case two analytics events are sent.
        if (isOpenedFromCategoryFab) {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Sen", "Tap - Kliknięcie", "nie dotyczy");
        }
        if (isOpenedFromEventDetails) {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - Sen - szczegoly", "Tap - Kliknięcie", "nie dotyczy");
        }
    }

    private void insertUserEvent() {
        // insertDate is the current time and eventDate the picked one. Duration and note are
        // stored as their raw text, possibly empty, and categoryId defaults to 0 when the extra is
        // missing.
        UserEvent userEvent = new UserEvent.Builder().insertDate(new Date()).eventDate((new Date(eventDate.getMillis()))).categoryId(categoryId).categoryName(categoryName).duration(duration.getText().toString()).note(note.getText().toString()).build();
        eventService.insert(userEvent);
        bus.postSticky(new ReloadAllEvents());
        Toast.makeText(this, getString(R.string.organizer_message_purchase_added), Toast.LENGTH_LONG).show();
        finish();
    }

    private void updateUserEvent(UserEventDto userEvent) {
        userEvent.setEventDate(new Date(eventDate.getMillis()));
        userEvent.setDuration(duration.getText().toString());
        userEvent.setNote(note.getText().toString());
        eventService.update(userEvent);
        Toast.makeText(this, getString(R.string.organizer_edited_event), Toast.LENGTH_LONG).show();
        // Only one reload event is posted, chosen in this order. For example, a call from the
        // daily schedule's more button with isOpenedFromEventMoreButton false posts
        // ReloadAllDailyScheduleEvents, and a call with neither flag posts ReloadEventDetails with
        // the updated entry.
        if (isOpenedFromEventMoreButton) {
            bus.postSticky(new ReloadAllEvents());
        } else if (isOpenedFromDailyScheduleEventMoreButton) {
            bus.postSticky(new ReloadAllDailyScheduleEvents());
        } else {
            bus.postSticky(new ReloadEventDetails(userEvent));
        }
        finish();
    }

    private void deleteEvent(long id) {
        eventService.delete(id);
        Toast.makeText(this, getString(R.string.organizer_deleted_event), Toast.LENGTH_LONG).show();
        // Result code 212 is set before finish so it reaches the caller.
        setResult(212);
        bus.postSticky(new ReloadAllEvents());
        finish();
    }

    private boolean validateFields() {
        // A picked date is the only requirement. Otherwise the outcome is whatever
        // ErrorUtils.setError returns after marking inputDate with the missing-date message.
        return eventDate != null ? true : ErrorUtils.setError(this, inputDate, getString(R.string.organizer_error_date));
    }

    private void initFieldsWithData(UserEventDto userEvent) {
        // Each field is filled only when the stored value is non-null, so an absent value leaves
        // the current text as it is.
        if (userEvent.getEventDate() != null) {
            eventDate = new DateTime(userEvent.getEventDate());
            date.setText(DateTimePickerUtils.getEventDateWithPattern(userEvent.getEventDate()));
        }
        if (userEvent.getDuration() != null) {
            duration.setText(userEvent.getDuration());
        }
        if (userEvent.getNote() != null) {
            note.setText(userEvent.getNote());
        }
    }

    /**
     * The toolbar title depends on isEditMode, so getIntentExtras must already have run.
     */
    private void initializeToolbar() {
        if (isEditMode) {
            toolbar.setTitle(R.string.organizer_edit_event);
        } else {
            toolbar.setTitle(R.string.organizer_add_new_event);
        }
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_white);
        }
    }

    private void saveButtonAction() {
        clearFocus();
        clearErrors();
        // Analytics are sent only after a successful save; a failed validation leaves the screen
        // open.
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
        // Nothing happens when no view holds focus.
        View v = getCurrentFocus();
        if (v != null) {
            v.clearFocus();
            hideKeyboard(v);
        }
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void getIntentExtras() {
        Intent intent = getIntent();
        // Missing boolean extras default to false, so without extras the screen opens in add mode
        // with no caller flags.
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
