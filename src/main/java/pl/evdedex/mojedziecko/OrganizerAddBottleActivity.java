/*
 * Collects a bottle feeding's date, volume and note and stores it through OrganizerEventService. A
 * new record is inserted, or, when the starting intent sets the edit flag, the record it carries
 * is updated or deleted. getIntentExtras in onCreate fills the mode and origin flags, and onStart
 * then reads them to set the toolbar title and prefill the fields. Saving goes through
 * validateFields before insert or update. Each save or delete posts a sticky reload event on the
 * bus and finishes the screen. The origin flags also pick which analytics events are sent.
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
import androidx.core.content.ContextCompat;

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
 * Adds a bottle feeding (date, volume, note), or edits or deletes an existing one when the
 * starting intent asks for edit mode.
 */
public class OrganizerAddBottleActivity extends BaseMojeDzieckoActivity {

    /**
     * Filled by OrganizerAddBottleActivity_ViewBinding when onCreate calls ButterKnife.bind; the
     * date and delete views also get their click handlers there.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_date)
    TextInputLayout inputDate;
    @BindView(R.id.date)
    EditText date;
    @BindView(R.id.input_quantity)
    TextInputLayout inputQuantity;
    @BindView(R.id.quantity)
    EditText quantity;
    @BindView(R.id.notes)
    EditText note;
    @BindView(R.id.delete)
    Button delete;

    /**
     * Set by Injector.inject in onCreate; every insert, update and delete goes through it.
     */
    @Inject
    OrganizerEventService eventService;

    /**
     * Stays null until the picker sets it or edit mode prefills it; validateFields treats null as
     * "no date", so insert and update can call getMillis on it without a check.
     */
    private DateTime eventDate;
    /**
     * Both come from the intent; categoryId falls back to 0 when the extra is missing. Only
     * insertUserEvent uses them, so edit mode keeps the record's own category.
     */
    private int categoryId;
    private String categoryName;

    /**
     * Deserialized from the intent; in edit mode it is the record that updateUserEvent changes in
     * place and whose id deleteEvent removes.
     */
    private UserEventDto eventDto;
    private boolean isEditMode;
    /**
     * These origin flags choose the analytics events in sendAnalytics and, after an edit, which
     * reload event updateUserEvent posts.
     */
    private boolean isOpenedFromEventDetails;
    private boolean isOpenedFromCategoryFab;
    private boolean isOpenedFromEventMoreButton;
    private boolean isOpenedFromDailyScheduleEventMoreButton;

    /**
     * Binding comes before anything touches the views, and the extras are read here so the edit
     * flag is known before onStart runs.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_add_bottle);
        ButterKnife.bind(this);
        Injector.inject(this);
        getIntentExtras();
        clearFocus();
    }

    /**
     * Runs on every start, so in edit mode the fields are filled again from eventDto each time the
     * screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initializeToolbar();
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
        int id = item.getItemId();
        switch (id) {
            // The Up button shows a cancel icon (set in initializeToolbar) and leaves without
            // saving, returning RESULT_CANCELED.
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

    /**
     * The picker opens at the date DateTimePickerUtils derives from eventDate, with a 24-hour
     * clock; the chosen value comes back through listener.
     */
    @OnClick(R.id.date) public void onDateEditTextClicked() {
        clearFocus();
        Date initialDate = DateTimePickerUtils.getInitialDate(eventDate);
        new SlideDateTimePicker
                .Builder(getSupportFragmentManager())
                .setListener(listener)
                .setInitialDate(initialDate)
                .setIs24HourTime(true)
                .setTheme(2)
                .setIndicatorColor(ContextCompat.getColor(this, R.color.primary))
                .build()
                .show();
    }

    /**
     * Analytics are sent after the default back handling has started finishing the screen.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        sendAnalytics();
    }

    /**
     * The delete button is made visible only in edit mode (see onStart), which is when eventDto is
     * expected to be set.
     */
    @OnClick(R.id.delete)
    public void onDeleteButtonClicked() {
        clearFocus();
        deleteEvent(eventDto.getId());
        AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Butelka",
                "Tap - Kliknięcie", "nie dotyczy");
    }

    /**
     * The two checks are independent, so a screen opened with both flags sends both events.
     */
    private void sendAnalytics() {
        if (isOpenedFromCategoryFab) {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Butelka",
                    "Tap - Kliknięcie", "nie dotyczy");
        }
        if (isOpenedFromEventDetails) {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - Butelka - szczegoly",
                    "Tap - Kliknięcie", "nie dotyczy");
        }
    }

    /**
     * Called only after validateFields passes, so eventDate is non-null here. Quantity is stored
     * as the raw text and may be an empty string. The insert time is the current clock, separate
     * from the chosen event date.
     */
    private void insertUserEvent() {
        UserEvent userEvent = new UserEvent.Builder()
                .insertDate(new Date())
                .eventDate(new Date(eventDate.getMillis()))
                .categoryId(categoryId)
                .categoryName(categoryName)
                .quantity(quantity.getText().toString())
                .note(note.getText().toString())
                .build();
        eventService.insert(userEvent);
        // A sticky post is kept on the bus, so a subscriber that registers later still receives
        // the reload.
        bus.postSticky(new ReloadAllEvents());
        Toast.makeText(this, getString(R.string.organizer_message_purchase_added),
                Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Changes the passed dto itself before saving it. After saving, only one reload is posted:
     * first the event-list origin, then the daily schedule origin, and otherwise the details
     * screen gets the updated dto.
     */
    private void updateUserEvent(UserEventDto eventDto) {
        eventDto.setEventDate(new Date(eventDate.getMillis()));
        eventDto.setQuantity(quantity.getText().toString());
        eventDto.setNote(note.getText().toString());
        eventService.update(eventDto);
        Toast.makeText(this, getString(R.string.organizer_edited_event),
                Toast.LENGTH_LONG).show();
        if (isOpenedFromEventMoreButton) {
            bus.postSticky(new ReloadAllEvents());
        } else if (isOpenedFromDailyScheduleEventMoreButton) {
            bus.postSticky(new ReloadAllDailyScheduleEvents());
        } else {
            bus.postSticky(new ReloadEventDetails(eventDto));
        }
        finish();
    }

    /**
     * Sets a custom result code for the caller, then posts the list reload before finishing.
     */
    private void deleteEvent(long eventId) {
        eventService.delete(eventId);
        setResult(212);
        Toast.makeText(this, getString(R.string.organizer_deleted_event),
                Toast.LENGTH_LONG).show();
        bus.postSticky(new ReloadAllEvents());
        finish();
    }

    /**
     * A pick clears any date error, stores the date and shows it formatted by DateTimePickerUtils;
     * cancelling leaves the earlier date unchanged.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            inputDate.setErrorEnabled(false);
            OrganizerAddBottleActivity.this.eventDate = new DateTime(date);
            OrganizerAddBottleActivity.this.date.setText(
                    DateTimePickerUtils.getEventDateWithPattern(date));
        }

        @Override public void onDateTimeCancel() {}
    };

    /**
     * Null values are skipped, so those fields keep their current text. Copying the date into
     * eventDate lets an unchanged edit pass validateFields without opening the picker.
     */
    private void initFieldsWithData(UserEventDto dto) {
        if (dto.getEventDate() != null) {
            eventDate = new DateTime(dto.getEventDate());
            date.setText(DateTimePickerUtils.getEventDateWithPattern(dto.getEventDate()));
        }
        if (dto.getQuantity() != null) {
            quantity.setText(dto.getQuantity());
        }
        if (dto.getNote() != null) {
            note.setText(dto.getNote());
        }
    }

    /**
     * Only the date is required, so quantity and note may be empty. With no date, the result
     * is whatever ErrorUtils.setError returns after flagging inputDate.
     */
    private boolean validateFields() {
        return eventDate == null
                ? ErrorUtils.setError(this, inputDate, getString(R.string.organizer_error_date))
                : true;
    }

    /**
     * The title depends on the edit flag, so isEditMode must already be read from the intent when
     * this runs.
     */
    private void initializeToolbar() {
        if (isEditMode) {
            toolbar.setTitle(R.string.organizer_edit_event);
        } else {
            toolbar.setTitle(R.string.organizer_add_new_event);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_white);
        }
    }

    /**
     * Old errors are cleared first, so a date error from an earlier attempt does not stay on
     * screen after a valid save. Analytics are sent only when the save went ahead.
     */
    private void saveButtonAction() {
        clearFocus();
        clearErrors();
        boolean isEventValid = validateFields();
        if (isEventValid) {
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

    /**
     * Does nothing when no view has focus; otherwise it also hides the soft keyboard for that
     * view's window.
     */
    private void clearFocus() {
        View view = this.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            hideKeyboard(view);
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A missing extra leaves its default: 0, null or false. As a result, an intent without the
     * edit flag always opens add mode.
     */
    private void getIntentExtras() {
        Intent startingIntent = getIntent();
        if (startingIntent != null) {
            categoryId = startingIntent.getIntExtra("organizer_category_id", 0);
            categoryName = startingIntent.getStringExtra("organizer_category_name");
            eventDto =
                    (UserEventDto) startingIntent.getSerializableExtra("organizer_event_dto_id");
            isEditMode = startingIntent.getBooleanExtra("organizer_event_edit_mode", false);
            isOpenedFromEventDetails = startingIntent.getBooleanExtra(
                    "organizer_event_opened_from_event_details", false);
            isOpenedFromCategoryFab = startingIntent.getBooleanExtra(
                    "organizer_event_opened_from_category_index", false);
            isOpenedFromEventMoreButton = startingIntent.getBooleanExtra(
                    "organizer_event_opened_from_category_index", false);
            isOpenedFromDailyScheduleEventMoreButton = startingIntent.getBooleanExtra(
                    "organizer_daily_schedule_event_opened_from_more_button", false);
        }
    }
}
