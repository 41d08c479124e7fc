/*
 * Shows a form for one food entry in the organizer, used both to add a new entry and to edit or
 * delete an existing one passed in the launching intent. onCreate binds the views, injects
 * eventService and reads the intent extras. onStart then sets the toolbar and, in edit mode, shows
 * the delete button and fills the form from eventDto. In add mode, only the date picker listener
 * sets eventDate, the one value validateFields requires. Save, delete and cancel each end with
 * finish(); save and delete also post a reload event on the bus, and several paths send analytics
 * chosen by the launch flags.
 */
package pl.evdedex.mojedziecko;

import android.content.Context;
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

/**
 * The view fields are filled by ButterKnife.bind and eventService by Injector.inject, so none of
 * them may be used before onCreate has run both.
 */
public class OrganizerAddFoodActivity extends BaseMojeDzieckoActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.input_date)
    TextInputLayout inputDate;
    @BindView(R.id.date)
    EditText date;

    @BindView(R.id.input_food_name)
    TextInputLayout inputFoodName;
    @BindView(R.id.food_name)
    EditText foodName;

    @BindView(R.id.input_food_quantity)
    TextInputLayout inputFoodQuantity;
    @BindView(R.id.food_quantity)
    EditText foodQuantity;

    @BindView(R.id.notes)
    EditText note;

    @BindView(R.id.delete)
    Button delete;

    @Inject
    OrganizerEventService eventService;

    /**
     * Category of a new entry, read from the intent with 0 when absent; only insertUserEvent uses
     * it and categoryName, while an edit keeps the category already in the DTO.
     */
    private int categoryId;
    private String categoryName;

    /**
     * Chosen event time, null until the picker sets it or initFieldsWithData copies it from
     * eventDto; while null, validateFields puts an error on the date input.
     */
    private DateTime eventDate;

    private boolean isEditMode;

    /**
     * Entry being edited, deserialized from the intent and null when that extra is absent;
     * updateUserEvent changes this object in place before saving it.
     */
    private UserEventDto eventDto;

    /**
     * Launch-source flags, false by default, that select which analytics sendAnalytics records and
     * which reload event updateUserEvent posts.
     */
    private boolean isOpenedFromEventDetails;
    private boolean isOpenedFromCategoryFab;
    private boolean isOpenedFromEventMoreButton;
    private boolean isOpenedFromDailyScheduleEventMoreButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks the views up in the
        // inflated layout, and the extras are read here so isEditMode and eventDto are ready for
        // onStart.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_add_food);
        ButterKnife.bind(this);
        Injector.inject(this);
        getIntentExtras();
        clearFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initializeToolbar();
        // onStart runs each time the activity becomes visible, so in edit mode the fields are set
        // again from eventDto on every start.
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
        int id = item.getItemId();
        switch (id) {
        // Save clears focus here and again inside saveButtonAction, hiding the keyboard before
        // validation.
        case R.id.save:
            clearFocus();
            saveButtonAction();
            return true;
        // The up button, shown as a cancel icon by initializeToolbar, closes the form without
        // saving anything.
        case android.R.id.home:
            setResult(RESULT_CANCELED);
            finish();
            sendAnalytics();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            // A newly picked date removes any error left on the date input by an earlier failed
            // save.
            inputDate.setErrorEnabled(false);
            eventDate = new DateTime(date);
            // The parameter named date shadows the EditText field, so the field is reached through
            // the outer instance.
            OrganizerAddFoodActivity.this.date.setText(
                    DateTimePickerUtils.getEventDateWithPattern(date));
        }

        // Cancelling leaves eventDate and the shown text as they were.
        @Override
        public void onDateTimeCancel() {
        }
    };

    @OnClick(R.id.date)
    public void onDateEditTextClicked() {
        clearFocus();
        // The picker opens at a date DateTimePickerUtils derives from the current eventDate, uses
        // 24-hour time, and returns its choice through listener.
        Date initialDate = DateTimePickerUtils.getInitialDate(eventDate);

        new SlideDateTimePicker.Builder(getSupportFragmentManager())
                .setListener(listener)
                .setInitialDate(initialDate)
                .setIs24HourTime(true)
                .setTheme(2)
                .setIndicatorColor(R.color.primary)
                .build()
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back records the same analytics as the up button once the activity has begun to close.
        super.onBackPressed();
        sendAnalytics();
    }

    @OnClick(R.id.delete)
    public void onDeleteButtonClicked(){
        // eventDto.getId() needs eventDto to be set, which holds only when the intent carried the
        // DTO extra; onStart makes the delete button visible only in edit mode.
        clearFocus();
        deleteEvent(eventDto.getId());
        AnalyticsHelper.send(this,
                getIdentifier(),
                "Organizer - index Jedzenie",
                "Tap - Klikni\u0119cie",
                "nie dotyczy");
    }

    /**
     * The two checks are independent, so a launch with both flags set sends two analytics hits and
     * one with neither sends none.
     */
    private void sendAnalytics() {
        if (isOpenedFromCategoryFab) {
            AnalyticsHelper.send(this,
                    getIdentifier(),
                    "Organizer - index Jedzenie",
                    "Tap - Klikni\u0119cie",
                    "nie dotyczy");
        }

        if (isOpenedFromEventDetails) {
            AnalyticsHelper.send(this,
                    getIdentifier(),
                    "Organizer - Jedzenie - szczegoly",
                    "Tap - Klikni\u0119cie",
                    "nie dotyczy");
        }
    }

    /**
     * Stores the current time as the insert time and eventDate as the event time; eventDate must
     * be non-null, and saveButtonAction calls this only when validateFields returns true.
     */
    private void insertUserEvent() {
        UserEvent userEvent = new UserEvent.Builder()
                .insertDate(new Date())
                .eventDate(new Date(eventDate.getMillis()))
                .categoryId(categoryId)
                .categoryName(categoryName)
                .name(foodName.getText().toString())
                .quantity(foodQuantity.getText().toString())
                .note(note.getText().toString())
                .build();

        eventService.insert(userEvent);

        bus.postSticky(new ReloadAllEvents());

        Toast.makeText(this, getString(R.string.organizer_message_purchase_added), Toast.LENGTH_LONG)
                .show();
        finish();
    }

    /**
     * Writes the form values into the passed DTO, leaving its id and category as loaded, so the
     * same object is both saved and handed to ReloadEventDetails.
     */
    private void updateUserEvent(UserEventDto eventToUpdate) {
        eventToUpdate.setName(foodName.getText().toString());
        eventToUpdate.setEventDate(new Date(eventDate.getMillis()));
        eventToUpdate.setQuantity(foodQuantity.getText().toString());
        eventToUpdate.setNote(note.getText().toString());

        eventService.update(eventToUpdate);

        Toast.makeText(this, getString(R.string.organizer_edited_event), Toast.LENGTH_LONG)
                .show();

        // Exactly one reload event is posted, checked in order: ReloadAllEvents when opened from
        // an entry's more button, else the daily-schedule reload, else details of this entry; with
        // both more-button flags true, only ReloadAllEvents goes out.
        if (isOpenedFromEventMoreButton) {
            bus.postSticky(new ReloadAllEvents());
        } else if (isOpenedFromDailyScheduleEventMoreButton) {
            bus.postSticky(new ReloadAllDailyScheduleEvents());
        } else {
            bus.postSticky(new ReloadEventDetails(eventToUpdate));
        }
        finish();
    }

    /**
     * Deletes by id, sets result code 212 for the launching screen, and asks the entry lists to
     * reload before finishing.
     */
    private void deleteEvent(long userEventId) {
        eventService.delete(userEventId);
        Toast.makeText(this, getString(R.string.organizer_deleted_event), Toast.LENGTH_LONG)
                .show();
        setResult(212);
        bus.postSticky(new ReloadAllEvents());
        finish();
    }

    /**
     * Only the date is required, so name, quantity and note may be empty; when eventDate is null
     * the result is whatever ErrorUtils.setError returns after marking inputDate.
     */
    private boolean validateFields() {
        if (eventDate == null) {
            return ErrorUtils.setError(
                    this,
                    inputDate,
                    getString(R.string.organizer_error_date));
        }
        return true;
    }

    private void initializeToolbar() {
        if (isEditMode) {
            toolbar.setTitle(R.string.organizer_edit_event);
        } else {
            toolbar.setTitle(R.string.organizer_add_new_event);
        }
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up button is configured only when an action
        // bar exists.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_white);
        }
    }

    /**
     * Copies only non-null DTO values, so a field whose value is null keeps its current text;
     * taking eventDate from the DTO lets an edit pass validation without reopening the picker.
     */
    private void initFieldsWithData(UserEventDto event) {
        if (event.getName() != null) {
            foodName.setText(event.getName());
        }

        if (event.getEventDate() != null) {
            eventDate = new DateTime(event.getEventDate());
            date.setText(DateTimePickerUtils
                    .getEventDateWithPattern(event.getEventDate()));
        }

        if (event.getQuantity() != null) {
            foodQuantity.setText(event.getQuantity());
        }

        if (event.getNote() != null) {
            note.setText(event.getNote());
        }
    }

    private void saveButtonAction() {
        clearFocus();
        clearErrors();
        if (validateFields()) {
            if (isEditMode) {
                updateUserEvent(eventDto);
            } else {
                insertUserEvent();
            }
            // sendAnalytics still runs after insert or update, because finish() only asks for the
            // activity to close and then returns.
            sendAnalytics();
        }
    }

    private void clearErrors() {
        // Only the date input is ever given an error, so only it is reset before validating.
        inputDate.setErrorEnabled(false);
    }

    private void clearFocus() {
        // Does nothing when no view has focus; otherwise it drops the focus and hides the soft
        // keyboard for that view's window.
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            hideKeyboard(view);
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void getIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra has a fallback: 0 for the category id, false for every flag, and null for
            // the category name and the DTO.
            categoryId = intent.getIntExtra(
                    "organizer_category_id", 0);
            categoryName = intent.getStringExtra(
                    "organizer_category_name");
            eventDto = (UserEventDto) intent.getSerializableExtra(
                    "organizer_event_dto_id");

            isEditMode = intent.getBooleanExtra(
                    "organizer_event_edit_mode", false);

            isOpenedFromEventDetails = intent.getBooleanExtra(
                    "organizer_event_opened_from_event_details",
                    false);

            isOpenedFromCategoryFab = intent.getBooleanExtra(
                    "organizer_event_opened_from_category_index",
                    false);

            isOpenedFromEventMoreButton = intent.getBooleanExtra(
                    "organizer_event_opened_from_category_index",
                    false);

            isOpenedFromDailyScheduleEventMoreButton = intent.getBooleanExtra(
                    "organizer_daily_schedule_event_opened_from_more_button",
                    false);
        }
    }

}
