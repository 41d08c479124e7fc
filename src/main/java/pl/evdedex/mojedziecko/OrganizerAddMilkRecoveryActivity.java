/*
 * Screen for adding or editing a milk recovery event made of a date, left and right breast
 * quantities and a note. onCreate binds views, injects eventService and reads the intent extras.
 * onStart then sets the toolbar title and, in edit mode, shows the delete button and fills the
 * fields from the passed UserEventDto. Saving first checks that a date is set, then either inserts
 * a new UserEvent or updates the DTO through eventService, posts a reload event on bus and
 * finishes. The chosen date lives in eventDate, which is set either by the picker listener or from
 * the edited DTO.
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

public class OrganizerAddMilkRecoveryActivity extends BaseMojeDzieckoActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.input_date)
    TextInputLayout inputDate;
    @BindView(R.id.date)
    EditText date;
    @BindView(R.id.input_left_breast)
    TextInputLayout inputLeftBreast;
    @BindView(R.id.left_breast)
    EditText leftBreast;
    @BindView(R.id.input_right_breast)
    TextInputLayout inputRightBreast;
    @BindView(R.id.right_breast)
    EditText rightBreast;
    @BindView(R.id.notes)
    EditText note;
    @BindView(R.id.delete)
    Button delete;

    /**
     * Null until the user picks a date or the edited DTO supplies one; validateFields blocks
     * saving while it is null, and insert and update convert its millis back to a Date.
     */
    private DateTime eventDate;
    /**
     * Decides the toolbar title, whether delete is shown and whether saving updates or inserts.
     */
    private boolean isEditMode;
    /**
     * Event passed in by the caller; update writes the form values into it and delete uses its id,
     * so both need it to be non-null.
     */
    private UserEventDto eventDto;
    /**
     * Defaults to 0 when the extra is absent; it is only used when inserting a new event.
     */
    private int categoryId;
    private String categoryName;
    private boolean isOpenedFromEventDetails;
    private boolean isOpenedFromCategoryFab;
    /**
     * Together with the next flag this decides which reload event updateUserEvent posts.
     */
    private boolean isOpenedFromEventMoreButton;
    private boolean isOpenedFromDailyScheduleEventMoreButton;

    @Inject
    OrganizerEventService eventService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_add_milk_recovery);
        // Views must be bound before anything touches the view fields, and extras must be read
        // before onStart checks isEditMode.
        ButterKnife.bind(this);
        Injector.inject(this);
        getIntentExtras();
        clearFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initializeToolbar();
        // onStart runs on every return to the foreground, so in edit mode the fields are refilled
        // from eventDto each time.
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
        // Save hides the keyboard before validating; home (the cancel icon set in
        // initializeToolbar) finishes with RESULT_CANCELED and then logs analytics.
        switch (item.getItemId()) {
            case R.id.save:
                clearFocus();
                saveButtonAction();
                return true;
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                sendAnalytics();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Picker callback: confirming clears the date error, stores the chosen time in eventDate and
     * shows it formatted; cancelling leaves eventDate unchanged.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            inputDate.setErrorEnabled(false);
            eventDate = new DateTime(date);
            // The qualified this is needed because the parameter named date hides the EditText
            // field.
            OrganizerAddMilkRecoveryActivity.this.date.setText(DateTimePickerUtils.getEventDateWithPattern(date));
        }

        @Override
        public void onDateTimeCancel() {
        }

    };

    @OnClick(R.id.date)
    public void onDateEditTextClicked() {
        clearFocus();
        // Passes the current eventDate, which is still null before the first pick in add mode.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sendAnalytics();
    }

    @OnClick(R.id.delete)
    public void onDeleteButtonClicked() {
        clearFocus();
        // Relies on eventDto being present; onStart makes the button visible only in edit mode.
        deleteEvent(eventDto.getId());
        AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Odci\u0105ganie pokarmu",
                "Tap - Klikni\u0119cie", "nie dotyczy");
    }

    /**
     * Sends one hit for each flag that is set, so none, one or two hits are sent.
     */
    private void sendAnalytics() {
        if (isOpenedFromCategoryFab) {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Odci\u0105ganie pokarmu",
                    "Tap - Klikni\u0119cie", "nie dotyczy");
        }
        if (isOpenedFromEventDetails) {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - Odci\u0105ganie pokarmu - szczegoly",
                    "Tap - Klikni\u0119cie", "nie dotyczy");
        }
    }

    /**
     * Builds the new event with an insert time of now, the validated eventDate, the category from
     * the extras, and the raw text of the quantity and note fields, which are empty strings when
     * left blank.
     */
    private void insertUserEvent() {
        UserEvent userEvent = new UserEvent.Builder()
            .insertDate(new Date())
            .eventDate(new Date(eventDate.getMillis()))
            .categoryId(categoryId)
            .categoryName(categoryName)
            .quantityLeftBreast(leftBreast.getText().toString())
            .quantityRightBreast(rightBreast.getText().toString())
            .note(note.getText().toString())
            .build();

        eventService.insert(userEvent);
        // Posted sticky so the list screen can pick up the reload after this activity finishes.
        bus.postSticky(new ReloadAllEvents());
        Toast.makeText(this, getString(R.string.organizer_message_purchase_added), Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Mutates the given DTO in place, so its id and category are kept and only the quantities,
     * date and note change.
     */
    private void updateUserEvent(UserEventDto userEventDto) {
        userEventDto.setQuantityLeftBreast(leftBreast.getText().toString());
        userEventDto.setQuantityRightBreast(rightBreast.getText().toString());
        userEventDto.setEventDate(new Date(eventDate.getMillis()));
        userEventDto.setNote(note.getText().toString());

        eventService.update(userEventDto);

        Toast.makeText(this, getString(R.string.organizer_edited_event),
            Toast.LENGTH_LONG).show();

        // A more-button edit reloads all events, a daily-schedule edit reloads the schedule, and
        // any other edit, for example one from event details, posts ReloadEventDetails carrying
        // the updated DTO.
        if (isOpenedFromEventMoreButton) {
            bus.postSticky(new ReloadAllEvents());
        } else if (isOpenedFromDailyScheduleEventMoreButton){
            bus.postSticky(new ReloadAllDailyScheduleEvents());
        } else {
            bus.postSticky(new ReloadEventDetails(userEventDto));
        }
        finish();
    }

    /**
     * The result code is set before finish so the caller receives it.
     */
    private void deleteEvent(long eventId) {
        eventService.delete(eventId);
        Toast.makeText(this, getString(R.string.organizer_deleted_event),
            Toast.LENGTH_LONG).show();
        // result code signalling that the event was deleted
        setResult(212);
        bus.postSticky(new ReloadAllEvents());
        finish();
    }

    /**
     * The date is the only required field; when it is missing, the error is shown on inputDate and
     * whatever ErrorUtils.setError returns becomes the result.
     */
    private boolean validateFields() {
        if (eventDate == null) {
            return ErrorUtils.setError(this, inputDate, getString(R.string.organizer_error_date));
        }
        return true;
    }

    /**
     * A null value leaves that field as it is; a DTO without a date leaves eventDate null, so
     * saving will fail validation until a date is picked.
     */
    private void initFieldsWithData(UserEventDto eventDto) {
        if (eventDto.getQuantityLeftBreast() != null) {
            leftBreast.setText(eventDto.getQuantityLeftBreast());
        }
        if (eventDto.getQuantityRightBreast() != null) {
            rightBreast.setText(eventDto.getQuantityRightBreast());
        }
        if (eventDto.getEventDate() != null) {
            eventDate = new DateTime(eventDto.getEventDate());
            date.setText(DateTimePickerUtils.getEventDateWithPattern(eventDto.getEventDate()));
        }
        if (eventDto.getNote() != null) {
            note.setText(eventDto.getNote());
        }
    }

    private void initializeToolbar() {
        if (isEditMode) {
            toolbar.setTitle(R.string.organizer_edit_event);
        } else {
            toolbar.setTitle(R.string.organizer_add_new_event);
        }
        // The title is set before setSupportActionBar so the action bar shows it.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_white);
        }
    }

    /**
     * Errors are cleared before validating so an earlier date error does not stay visible, and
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
        View current = getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and in that case the keyboard is
        // left alone.
        if (current != null) {
            current.clearFocus();
            hideKeyboard(current);
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * If there is no intent, every field keeps its default (0, null or false), which means add
     * mode; the keys must match the ones the caller puts in the intent.
     */
    private void getIntentExtras() {
        Intent intent = getIntent();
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
