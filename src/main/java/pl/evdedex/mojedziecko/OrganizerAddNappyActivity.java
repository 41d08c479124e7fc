/*
 * Screen for adding, editing or deleting a nappy-change entry in the organizer. The intent extras
 * read in onCreate decide between add and edit mode and record where the screen was opened from;
 * onStart then sets the toolbar title and, in edit mode, shows the delete button and fills the
 * form from the passed UserEventDto. The date field opens a slide date-time picker whose listener
 * stores the chosen moment in eventDate, the only value validation requires. Save either builds a
 * new UserEvent or writes the form back into the DTO, hands it to the injected
 * OrganizerEventService, posts a sticky reload event on the inherited bus, shows a toast and
 * finishes; delete removes the event by id in the same way.
 */
package pl.evdedex.mojedziecko;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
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

public class OrganizerAddNappyActivity extends BaseMojeDzieckoActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.check_box_number_one)
    CheckBox checkBoxNumberOne;
    @BindView(R.id.check_box_number_two)
    CheckBox checkBoxNumberTwo;
    @BindView(R.id.input_date)
    TextInputLayout inputDate;
    @BindView(R.id.date)
    EditText date;
    @BindView(R.id.notes)
    EditText note;
    @BindView(R.id.delete)
    Button delete;
    @Inject
    OrganizerEventService eventService;

    /**
     * Category id and name come only from the intent and are copied into new events; they default
     * to 0 and null when the extras are absent.
     */
    private int categoryId;
    private String categoryName;

    /**
     * Event being edited, deserialized from the intent; it is null unless the caller passed one,
     * yet edit mode, the delete button and updateUserEvent all dereference it.
     */
    private UserEventDto eventDto;
    private boolean isEditMode;
    /**
     * Origin flags, all false by default, that choose which analytics label sendAnalytics reports
     * and which reload event updateUserEvent posts.
     */
    private boolean isOpenedFromEventDetails;
    private boolean isOpenedFromCategoryFab;
    private boolean isOpenedFromEventMoreButton;
    private boolean isOpenedFromDailyScheduleEventMoreButton;

    /**
     * Chosen event moment; it stays null until the picker or initFieldsWithData sets it, and
     * validateFields refuses to save while it is null.
     */
    private DateTime eventDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_add_nappy);
        // The layout must be inflated before ButterKnife binds the annotated view fields, and the
        // extras must be read here because onStart checks isEditMode.
        ButterKnife.bind(this);
        Injector.inject(this);

        getIntentExtras();
        clearFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();

        initializeToolbar();
        // This runs on every start, so each time the screen becomes visible again in edit mode the
        // form is refilled from eventDto.
        if (isEditMode) {
            delete.setVisibility(View.VISIBLE);
            initFieldsWithData(eventDto);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_add_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                clearFocus();
                saveButtonAction();
                return true;

            // The up arrow acts as cancel: the result is set before finish so the caller sees
            // RESULT_CANCELED, and sendAnalytics still runs because finish only schedules the
            // close.
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                sendAnalytics();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.date)
    public void onDateEditTextClicked() {
        clearFocus();
        // eventDate may still be null here; DateTimePickerUtils derives the picker's starting date
        // from it.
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

    /**
     * Created with the activity; it clears the date error, keeps the chosen moment as a Joda
     * DateTime for saving, and shows it formatted in the date field, while cancelling changes
     * nothing.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            inputDate.setErrorEnabled(false);
            eventDate = new DateTime(date);

            // The qualified name is needed because the parameter named date hides the EditText
            // field.
            OrganizerAddNappyActivity.this.date.setText(DateTimePickerUtils.getEventDateWithPattern(date));
        }

        @Override
        public void onDateTimeCancel() {
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sendAnalytics();
    }

    @OnClick(R.id.delete)
    public void onDeleteButtonClicked() {
        clearFocus();

        // The delete button is shown only in edit mode, where eventDto identifies the row to
        // remove.
        deleteEvent(eventDto.getId());

        // Analytics is still sent after deleteEvent has called finish, since finish does not stop
        // this method.
        AnalyticsHelper.send(this, getIdentifier(),
                "Organizer - index Zmiana pieluchy",
                "Tap - Klikni\u0119cie",
                "nie dotyczy");
    }

    private void saveButtonAction() {
        clearFocus();
        clearErrors();

        // Nothing is saved when validation fails; the date error then stays until a date is picked
        // or the next save attempt clears it.
        if (validateFields()) {
            if (isEditMode) {
                updateUserEvent(eventDto);
            } else {
                insertUserEvent();
            }
            sendAnalytics();
        }
    }

    /**
     * The two flags are checked independently, so a caller that sets both produces two analytics
     * hits and one that sets neither produces none.
     */
    private void sendAnalytics() {
        if (isOpenedFromCategoryFab) {
            AnalyticsHelper.send(this, getIdentifier(),
                    "Organizer - index Zmiana pieluchy",
                    "Tap - Klikni\u0119cie",
                    "nie dotyczy");
        }
        if (isOpenedFromEventDetails) {
            AnalyticsHelper.send(this, getIdentifier(),
                    "Organizer - Zmiana pieluchy - szczegoly",
                    "Tap - Klikni\u0119cie",
                    "nie dotyczy");
        }
    }

    /**
     * Called only after validateFields, so eventDate is non-null; insertDate records the moment of
     * saving, while eventDate is converted through its epoch milliseconds, e.g. a picked 14:30
     * becomes a Date holding the same instant.
     */
    private void insertUserEvent() {
        UserEvent userEvent = new UserEvent.Builder()
                .insertDate(new Date())
                .eventDate(new Date(eventDate.getMillis()))
                .categoryId(categoryId)
                .categoryName(categoryName)
                .isNumberOneChecked(checkBoxNumberOne.isChecked())
                .isNumberTwoChecked(checkBoxNumberTwo.isChecked())
                .note(note.getText().toString())
                .build();

        eventService.insert(userEvent);
        bus.postSticky(new ReloadAllEvents());

        Toast.makeText(this, getString(R.string.organizer_message_purchase_added), Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * The form is written into the passed DTO itself, so the object carried by ReloadEventDetails
     * already holds the new values.
     */
    private void updateUserEvent(UserEventDto eventDto) {
        eventDto.setEventDate(new Date(eventDate.getMillis()));
        eventDto.setNumberOneChecked(checkBoxNumberOne.isChecked());
        eventDto.setNumberTwoChecked(checkBoxNumberTwo.isChecked());
        eventDto.setNote(note.getText().toString());

        eventService.update(eventDto);
        Toast.makeText(this, getString(R.string.organizer_edited_event), Toast.LENGTH_LONG).show();

        // The reload event depends on where the editor was opened: the event list, the daily
        // schedule or, by default, the event details screen, which receives the updated DTO.
        if (isOpenedFromEventMoreButton) {
            bus.postSticky(new ReloadAllEvents());
        } else if (isOpenedFromDailyScheduleEventMoreButton) {
            bus.postSticky(new ReloadAllDailyScheduleEvents());
        } else {
            bus.postSticky(new ReloadEventDetails(eventDto));
        }

        finish();
    }

    private void deleteEvent(long eventId) {
        eventService.delete(eventId);
        Toast.makeText(this, getString(R.string.organizer_deleted_event), Toast.LENGTH_LONG).show();

        // Result code 212 is handed back to the caller, alongside a sticky ReloadAllEvents, before
        // finishing.
        setResult(212);
        bus.postSticky(new ReloadAllEvents());
        finish();
    }

    /**
     * Only the date is required; when it is missing, the method returns whatever
     * ErrorUtils.setError returns after it marks inputDate with the date error.
     */
    private boolean validateFields() {

        if (eventDate == null) {
            return ErrorUtils.setError(this, inputDate, getString(R.string.organizer_error_date));
        }
        return true;
    }

    /**
     * Checkboxes are only ever switched on here, never off, and the date and note are copied only
     * when present; a stored date also sets eventDate, so saving without reopening the picker
     * keeps it.
     */
    private void initFieldsWithData(UserEventDto userEventDto) {

        if (userEventDto.isNumberOneChecked()) {
            checkBoxNumberOne.setChecked(true);
        }
        if (userEventDto.isNumberTwoChecked()) {
            checkBoxNumberTwo.setChecked(true);
        }
        if (userEventDto.getEventDate() != null) {
            eventDate = new DateTime(userEventDto.getEventDate());
            date.setText(DateTimePickerUtils.getEventDateWithPattern(userEventDto.getEventDate()));
        }
        if (userEventDto.getNote() != null) {
            note.setText(userEventDto.getNote());
        }
    }

    /**
     * The title reflects the mode and the up button gets a cancel icon; getSupportActionBar can
     * return null, hence the check.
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

    private void clearErrors() {
        inputDate.setErrorEnabled(false);
    }

    /**
     * getCurrentFocus returns null when no view in the window has focus, and then there is neither
     * focus nor keyboard to clear.
     */
    private void clearFocus() {
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            hideKeyboard(view);
        }
    }

    private void hideKeyboard(View view) {
        // The focused view's window token tells the input method which window's keyboard to hide;
        // flag 0 passes no extra hide flags.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Missing extras fall back to 0, null or false, which means add mode with no origin flags; a
     * missing intent leaves every field at its Java default.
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
