/*
 * Records a breast-feeding event in one of two modes, chosen by an intent extra. In add mode, left
 * and right stopwatches driven by Timer objects run one at a time. A center stopwatch restarts
 * from the sum of both sides' stored offsets, and the first start reveals a date and notes section
 * stamped with the current time. In edit mode the stopwatches are hidden, and durations are
 * entered as HH:mm:ss text prefilled in onStart from the passed UserEventDto. Saving requires an
 * event date, then inserts or updates through OrganizerEventService, posts a reload event on the
 * bus and finishes; delete removes the DTO's event the same way.
 */
package pl.evdedex.mojedziecko;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.anastr.flattimelib.FlatClockView;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.ikovac.timepickerwithseconds.view.MyTimePickerDialog;
import com.ikovac.timepickerwithseconds.view.TimePicker;

import java.util.Date;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.evdedex.mojedziecko.dto.UserEventDto;
import pl.evdedex.mojedziecko.event.ReloadAllDailyScheduleEvents;
import pl.evdedex.mojedziecko.event.ReloadAllEvents;
import pl.evdedex.mojedziecko.event.ReloadEventDetails;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.timer.Timer;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.AnimationHelper;
import pl.evdedex.mojedziecko.util.DateTimePickerUtils;
import pl.evdedex.mojedziecko.util.ErrorUtils;
import pl.evdedex.mojedziecko.util.Injector;

import rm.com.youtubeplayicon.PlayIconDrawable;

/**
 * Views and eventService are usable only after the ButterKnife binding and Dagger injection in
 * onCreate.
 */
public class OrganizerAddBreastFeedingActivity extends BaseMojeDzieckoActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.play_pause_right_button)
    ImageView rightButton;
    @BindView(R.id.play_pause_left_button)
    ImageView leftButton;
    @BindView(R.id.left_timer_text)
    Chronometer leftTimerText;
    @BindView(R.id.right_timer_text)
    Chronometer rightTimerText;
    @BindView(R.id.center_timer_text)
    Chronometer centerTimerText;
    @BindView(R.id.container)
    RelativeLayout viewContainer;
    @BindView(R.id.date)
    EditText date;
    @BindView(R.id.description_container)
    LinearLayout descriptionContainer;
    @BindView(R.id.timer_container)
    LinearLayout timerContainer;
    @BindView(R.id.left_button_container)
    RelativeLayout leftButtonContainer;
    @BindView(R.id.right_button_container)
    RelativeLayout rightButtonContainer;
    @BindView(R.id.left_button_label)
    TextView leftButtonLabel;
    @BindView(R.id.right_button_label)
    TextView rightButtonLabel;
    @BindView(R.id.notes)
    EditText note;
    @BindView(R.id.delete)
    Button delete;
    @BindView(R.id.edit_description_container)
    LinearLayout editDescriptionContainer;
    @BindView(R.id.edit_duration_left_breast)
    EditText editDurationLeftBreast;
    @BindView(R.id.edit_duration_right_breast)
    EditText editDurationRightBreast;
    @BindView(R.id.input_date)
    TextInputLayout inputDate;
    @BindView(R.id.flat_clock)
    FlatClockView mFlatClock;
    /**
     * Filled by Injector.inject in onCreate and null before that.
     */
    @Inject
    OrganizerEventService eventService;

    /**
     * Created only in add mode; in edit mode the timer container is hidden, so these stay null, as
     * do playLeft and playRight.
     */
    private Timer timerLeft;
    private Timer timerRight;
    private Timer timerCenter;

    private int categoryId;
    private String categoryName;
    /**
     * Their icon state, PLAY or PAUSE, is the only record of whether each side is running: PLAY
     * means stopped.
     */
    private PlayIconDrawable playLeft;
    private PlayIconDrawable playRight;
    /**
     * Stays null until a timer is first started, a date is picked, or an edit-mode DTO supplies
     * one; validateFields refuses to save while it is null.
     */
    private DateTime eventDate;
    /**
     * Set once the description section has been shown, so later timer starts do not reset the date
     * to the current time.
     */
    private boolean blockDescriptionInitialization = false;
    /**
     * Expected only in edit mode; its id, date and durations feed the edit fields, update and
     * delete.
     */
    private UserEventDto eventDto;
    private boolean isEditMode;
    private boolean isOpenedFromEventDetails;
    private boolean isOpenedFromEventMoreButton;
    private boolean isOpenedFromCategoryFab;
    private boolean isOpenedFromDailyScheduleEventMoreButton;
    /**
     * Offsets returned by stopTimer and handed back to startTimer, so a resumed side continues
     * from where it stopped; their sum seeds the center timer.
     */
    private long timeWhenLeftTimerStopped = 0;
    private long timeWhenRightTimerStopped = 0;
    /**
     * Scratch values shared by the duration pickers and the total calculations; every use
     * overwrites them.
     */
    DateTime durationLeft;
    DateTime durationRight;
    /**
     * Parses durations as HH:mm:ss; parseDateTime throws IllegalArgumentException on text that
     * does not match.
     */
    DateTimeFormatter formatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_organizer_add_breast_feeding);
        // Binding needs the layout set on the previous line; injection fills eventService before
        // any handler can use it.
        ButterKnife.bind(this);
        Injector.inject(this);
        // Extras are read before the branch below, because isEditMode decides which UI is built.
        getIntentExtras();

        formatter = DateTimeFormat.forPattern("HH:mm:ss");

        if (!isEditMode) {
            // Each Timer doubles as the tick listener of the chronometer it drives.
            timerLeft = new Timer(leftTimerText);
            leftTimerText.setOnChronometerTickListener(timerLeft);

            timerRight = new Timer(rightTimerText);
            rightTimerText.setOnChronometerTickListener(timerRight);

            timerCenter = new Timer(centerTimerText);
            centerTimerText.setOnChronometerTickListener(timerCenter);

            // Both icons start in PLAY, meaning stopped; the animator and state listeners add no
            // behaviour of their own.
            playLeft = PlayIconDrawable.builder().withColor(ContextCompat.getColor(this, R.color.accent)).withInterpolator(new FastOutSlowInInterpolator()).withDuration(300)
                    .withInitialState(PlayIconDrawable.IconState.PLAY).withAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    })
                    .withStateListener(new PlayIconDrawable.StateListener() {
                        @Override
                        public void onStateChanged(PlayIconDrawable.IconState currentState) {
                        }
                    })
                    .into(leftButton);

            playRight = PlayIconDrawable.builder().withColor(ContextCompat.getColor(this, R.color.accent)).withInterpolator(new FastOutSlowInInterpolator()).withDuration(300)
                    .withInitialState(PlayIconDrawable.IconState.PLAY).withAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    })
                    .withStateListener(new PlayIconDrawable.StateListener() {
                        @Override
                        public void onStateChanged(PlayIconDrawable.IconState currentState) {
                        }
                    })
                    .into(rightButton);
        } else {
            // Edit mode skips the stopwatches: durations are edited as text in
            // editDescriptionContainer instead.
            editDescriptionContainer.setVisibility(View.VISIBLE);
            descriptionContainer.setVisibility(View.VISIBLE);
            timerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        initializeToolbar();

        // Fields are refilled from eventDto on every start, so returning to the screen puts the
        // stored values back over unsaved edits wherever the DTO has a value.
        if (isEditMode) {
            delete.setVisibility(View.VISIBLE);
            initFieldsWithData(eventDto);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_add_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.save:
                clearFocus();
                saveButtonAction();
                return true;
            case android.R.id.home:
                // Home is shown as a cancel icon, so it closes the screen with RESULT_CANCELED and
                // saves nothing.
                setResult(Activity.RESULT_CANCELED);
                finish();
                sendAnalytics();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }


    @OnClick(R.id.play_pause_left_button)
    public void onLeftButtonClick() {

        // PLAY on the left icon means the left side is stopped, so this branch starts it.
        if (isLeftButtonIconStatePlay()) {

            // If the right side is running, shown by its PAUSE icon, it is stopped and restyled
            // first, so only one side counts at a time.
            if (!isRightButtonIconStatePlay()) {
                stopCountUpRightTimer();
                rightButtonContainer.setBackgroundResource(R.drawable.background_organizer_button_state_stop);
                rightButtonLabel.setTextColor(ContextCompat.getColor(this, R.color.dark_text_color));
                playRight.setColor(ContextCompat.getColor(this, R.color.accent));
                playRight.animateToState(PlayIconDrawable.IconState.PLAY);
            }

            // Starting also restarts the center timer from the combined stored offsets.
            startCountUpLeftTimer();

            leftButtonContainer.setBackgroundResource(R.drawable.background_organizer_button_state_start);
            leftButtonLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white_text_color));
            playLeft.setColor(ContextCompat.getColor(this, R.color.White));
            playLeft.animateToState(PlayIconDrawable.IconState.PAUSE);
            // The first start of either side reveals the date and notes section.
            initializeDescriptionContainerOnButtonClick();
        } else {

            // Pausing stores the left side's elapsed offset and stops the center timer.
            stopCountUpLeftTimer();

            leftButtonContainer.setBackgroundResource(R.drawable.background_organizer_button_state_stop);
            leftButtonLabel.setTextColor(ContextCompat.getColor(this, R.color.dark_text_color));
            playLeft.setColor(ContextCompat.getColor(this, R.color.accent));
            playLeft.animateToState(PlayIconDrawable.IconState.PLAY);
        }
    }

    @OnClick(R.id.play_pause_right_button)
    public void onRightButtonClick() {
        // Mirrors onLeftButtonClick, except that the right timer starts after the button is
        // restyled rather than before.
        if (isRightButtonIconStatePlay()) {

            if (!isLeftButtonIconStatePlay()) {
                stopCountUpLeftTimer();
                leftButtonContainer.setBackgroundResource(R.drawable.background_organizer_button_state_stop);
                leftButtonLabel.setTextColor(ContextCompat.getColor(this, R.color.dark_text_color));
                playLeft.setColor(ContextCompat.getColor(this, R.color.accent));
                playLeft.animateToState(PlayIconDrawable.IconState.PLAY);
            }

            rightButtonContainer.setBackgroundResource(R.drawable.background_organizer_button_state_start);
            rightButtonLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white_text_color));
            playRight.setColor(ContextCompat.getColor(this, R.color.White));
            playRight.animateToState(PlayIconDrawable.IconState.PAUSE);

            startCountUpRightTimer();
            initializeDescriptionContainerOnButtonClick();
        } else {

            stopCountUpRightTimer();

            rightButtonContainer.setBackgroundResource(R.drawable.background_organizer_button_state_stop);
            rightButtonLabel.setTextColor(ContextCompat.getColor(this, R.color.dark_text_color));
            playRight.setColor(ContextCompat.getColor(this, R.color.accent));
            playRight.animateToState(PlayIconDrawable.IconState.PLAY);
        }
    }

    @OnClick(R.id.edit_duration_left_breast)
    public void onEditLeftDurationClick() {
        // The picker opens at the stored DTO value, not the field's current text. For example,
        // 00:12:30 opens at 0 h, 12 min, 30 s. A stored value not in HH:mm:ss form makes
        // parseDateTime throw.
        durationLeft = formatter.parseDateTime(eventDto.getDurationLeftBreast());

        MyTimePickerDialog timePicker;
        timePicker = new MyTimePickerDialog(OrganizerAddBreastFeedingActivity.this, new MyTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds) {
                // Zero-padding keeps the text in HH:mm:ss so getTotalDurationUpdate can parse it;
                // for example, 0, 7 and 5 become 00:07:05.
                editDurationLeftBreast.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", seconds));
            }
        }, durationLeft.getHourOfDay(), durationLeft.getMinuteOfHour(), durationLeft.getSecondOfMinute(), true);
        timePicker.show();
    }

    @OnClick(R.id.edit_duration_right_breast)
    public void onEditRightDurationClick() {
        // Same as the left picker, but reads and writes the right-breast duration.
        durationRight = formatter.parseDateTime(eventDto.getDurationRightBreast());

        MyTimePickerDialog timePicker;
        timePicker = new MyTimePickerDialog(OrganizerAddBreastFeedingActivity.this, new MyTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds) {
                editDurationRightBreast.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", seconds));
            }
        }, durationRight.getHourOfDay(), durationRight.getMinuteOfHour(), durationRight.getSecondOfMinute(), true);
        timePicker.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Analytics is sent after the default back handling has run.
        sendAnalytics();
    }

    @OnClick(R.id.date)
    public void onDateEditTextClicked() {
        // eventDate may still be null here when no timer has been started and no date was picked.
        Date initialDate = DateTimePickerUtils.getInitialDate(eventDate);

        // The chosen value comes back through listener, which updates eventDate and the date
        // field.
        new SlideDateTimePicker.Builder(getSupportFragmentManager())
                .setListener(listener)
                .setInitialDate(initialDate)
                .setIs24HourTime(true)
                .setTheme(2)
                .setIndicatorColor(R.color.primary)
                .build()
                .show();
    }

    @OnClick(R.id.delete)
    public void onDeleteButtonClicked() {
        clearFocus();
        // eventDto is set only in edit mode, where onStart makes this button visible.
        deleteEvent(eventDto.getId());

        AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Karmienie piersi\u0105", "Tap - Klikni\u0119cie", "nie dotyczy");
    }

    private void sendAnalytics() {
        // The two checks are independent, so a screen opened with both flags sends two hits.
        if (isOpenedFromCategoryFab) {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Karmienie piersi\u0105", "Tap - Klikni\u0119cie", "nie dotyczy");
        }
        if (isOpenedFromEventDetails) {
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - Karmienie piersi\u0105 - szczegoly", "Tap - Klikni\u0119cie", "nie dotyczy");
        }
    }

    private void startCountUpLeftTimer() {
        // Resumes from the stored offset, then restarts the center total and resets any error
        // colouring left by a failed save.
        timerLeft.startTimer(leftTimerText, timeWhenLeftTimerStopped);
        startCountUpCenterTimer();
        clearErrors();
    }

    private void startCountUpRightTimer() {
        timerRight.startTimer(rightTimerText, timeWhenRightTimerStopped);
        startCountUpCenterTimer();
        clearErrors();
    }

    private void stopCountUpLeftTimer() {
        // stopTimer's return value becomes the offset that the next startTimer call resumes from.
        timeWhenLeftTimerStopped = timerLeft.stopTimer(leftTimerText, timeWhenRightTimerStopped);
        stopCountUpCenterTimer();
    }

    private void stopCountUpRightTimer() {
        timeWhenRightTimerStopped = timerRight.stopTimer(rightTimerText, timeWhenRightTimerStopped);
        stopCountUpCenterTimer();
    }

    private void stopCountUpCenterTimer() {
        timerCenter.stopTimer(centerTimerText);
    }

    private void startCountUpCenterTimer() {
        // The total reflects each side's last stop; for example, offsets of 60000 and 30000 start
        // the center timer at 90000.
        long timeInMilisec = timeWhenLeftTimerStopped + timeWhenRightTimerStopped;
        timerCenter.startTimer(centerTimerText, timeInMilisec);
    }

    private boolean isLeftButtonIconStatePlay() {
        // The icon state doubles as the running flag; no separate boolean tracks it.
        return PlayIconDrawable.IconState.PLAY == playLeft.getIconState();
    }

    private boolean isRightButtonIconStatePlay() {
        return PlayIconDrawable.IconState.PLAY == playRight.getIconState();
    }

    /**
     * Setting a date here also satisfies validateFields, even if no timer was ever started.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date selectedEventDate) {
            eventDate = new DateTime(selectedEventDate);
            date.setText(DateTimePickerUtils.getEventDateWithPattern(selectedEventDate));
        }

        @Override
        public void onDateTimeCancel() {
            //no need for any action
        }
    };

    private void initializeDescriptionContainerOnButtonClick() {
        if (!blockDescriptionInitialization) {
            // Captures the moment of the first start as the default event date.
            Date selectedDate = new Date();
            date.setText(DateTimePickerUtils.getEventDateWithPattern(selectedDate));
            eventDate = new DateTime(selectedDate);
            descriptionContainer.setVisibility(View.VISIBLE);
            AnimationHelper.setFadeInAnimation(descriptionContainer, 3000);
            blockDescriptionInitialization = true;
        }
    }

    private void insertUserEvent() {
        // Durations come from the chronometer text as displayed, not from the stored offsets;
        // eventDate is non-null here because validateFields has checked it.
        UserEvent userEvent = new UserEvent.Builder().
                insertDate(new Date()).
                eventDate(new Date(eventDate.getMillis())).
                categoryId(categoryId).
                categoryName(categoryName).
                duration(getTotalDurationInsert()).
                durationLeftBreast(leftTimerText.getText().toString()).
                durationRightBreast(rightTimerText.getText().toString()).
                note(note.getText().toString()).
                build();

        eventService.insert(userEvent);
        // Posts the reload notice before finishing so other screens refresh their events.
        bus.postSticky(new ReloadAllEvents());

        Toast.makeText(this, getString(R.string.organizer_message_purchase_added), Toast.LENGTH_LONG).show();
        finish();
    }

    private String getTotalDurationInsert() {
        // Parses each chronometer text as HH:mm:ss and adds the right side's hours, minutes and
        // seconds to the left; for example, 00:12:30 plus 00:05:45 gives 00:18:15.
        durationLeft = formatter.parseDateTime(leftTimerText.getText().toString());
        durationRight = formatter.parseDateTime(rightTimerText.getText().toString());
        durationLeft = durationLeft.plusHours(durationRight.getHourOfDay()).plusMinutes(durationRight.getMinuteOfHour()).plusSeconds(durationRight.getSecondOfMinute());

        return durationLeft.toString("HH:mm:ss");
    }

    private String getTotalDurationUpdate() {
        // Same sum as getTotalDurationInsert, read from the edit-mode text fields instead of the
        // chronometers.
        durationLeft = formatter.parseDateTime(editDurationLeftBreast.getText().toString());
        durationRight = formatter.parseDateTime(editDurationRightBreast.getText().toString());
        durationLeft = durationLeft.plusHours(durationRight.getHourOfDay()).plusMinutes(durationRight.getMinuteOfHour()).plusSeconds(durationRight.getSecondOfMinute());

        return durationLeft.toString("HH:mm:ss");
    }

    private void updateUserEvent(UserEventDto eventDto) {

        // The DTO is changed in place and then handed to the service; the edited durations and
        // their total both come from the text fields.
        eventDto.setDurationLeftBreast(editDurationLeftBreast.getText().toString());
        eventDto.setDurationRightBreast(editDurationRightBreast.getText().toString());

        eventDto.setDuration(getTotalDurationUpdate());

        // eventDate was seeded from the DTO in initFieldsWithData or set by the picker;
        // validateFields has ensured it is non-null.
        eventDto.setEventDate(new Date(eventDate.getMillis()));
        eventDto.setNote(note.getText().toString());
        eventService.update(eventDto);

        Toast.makeText(this, getString(R.string.organizer_edited_event), Toast.LENGTH_LONG).show();

        // The reload notice matches where the screen was opened from: all events, the daily
        // schedule, or the single event details rebuilt from the updated DTO.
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
        // The result code is set before finish so the calling screen receives it.
        setResult(212);
        bus.postSticky(new ReloadAllEvents());
        finish();
    }

    private void initFieldsWithData(UserEventDto eventDto) {
        // Each field is filled only when the DTO holds a value, otherwise the layout's default
        // stays. A null date leaves eventDate null, which validation then rejects.
        if (eventDto.getEventDate() != null) {
            eventDate = new DateTime(eventDto.getEventDate());
            date.setText(DateTimePickerUtils.getEventDateWithPattern(eventDto.getEventDate()));
        }
        if (!TextUtils.isEmpty(eventDto.getDurationLeftBreast())) {
            editDurationLeftBreast.setText(eventDto.getDurationLeftBreast());
        }
        if (!TextUtils.isEmpty(eventDto.getDurationRightBreast())) {
            editDurationRightBreast.setText(eventDto.getDurationRightBreast());
        }
        if (!TextUtils.isEmpty(eventDto.getNote())) {
            note.setText(eventDto.getNote());
        }
    }

    private void initializeToolbar() {
        if (isEditMode) {
            toolbar.setTitle(R.string.organizer_edit_event);
        } else {
            toolbar.setTitle(R.string.organizer_add_new_event);
        }

        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_white);
        }
    }

    private boolean validateFields() {
        boolean valid = true;

        // A null eventDate is the only failure case: no timer started, no date picked and, in edit
        // mode, no date in the DTO. setError's return value becomes the result, and a snackbar
        // explains what is missing.
        if (eventDate == null) {
            valid = ErrorUtils.setError(this, leftTimerText, rightTimerText, centerTimerText);
            showInfoSnackBar();
        }

        return valid;
    }


    private void saveButtonAction() {
        clearFocus();
        // Error colouring from a previous attempt is cleared before validating again.
        clearErrors();
        if (validateFields()) {
            if (isEditMode) {
                updateUserEvent(eventDto);
            } else {
                insertUserEvent();
            }
            // Analytics is sent only after a save that passed validation.
            sendAnalytics();
        }
    }

    private void clearErrors() {
        // Restores the normal text colour on all three timers, undoing error colouring from a
        // failed save.
        leftTimerText.setTextColor(getResources().getColor(R.color.dark_text_color));
        rightTimerText.setTextColor(getResources().getColor(R.color.dark_text_color));
        centerTimerText.setTextColor(getResources().getColor(R.color.dark_text_color));
    }

    private void clearFocus() {
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            hideKeyboard(view);
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the focused view's window token, which is why clearFocus
        // passes that view in.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showInfoSnackBar() {
        Snackbar.make(viewContainer, R.string.snack_bar_breast_feeding_text, Snackbar.LENGTH_LONG).show();
    }

    private void getIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to 0, null or false, so a plain launch opens in add mode
            // with no category.
            categoryId = intent.getIntExtra("organizer_category_id", 0);
            categoryName = intent.getStringExtra("organizer_category_name");
            // Expected only in edit mode; null otherwise.
            eventDto = (UserEventDto) intent.getSerializableExtra("organizer_event_dto_id");
            isEditMode = intent.getBooleanExtra("organizer_event_edit_mode", false);
            isOpenedFromEventDetails = intent.getBooleanExtra("organizer_event_opened_from_event_details", false);
            isOpenedFromCategoryFab = intent.getBooleanExtra("organizer_event_opened_from_category_index", false);
            isOpenedFromEventMoreButton = intent.getBooleanExtra("organizer_event_opened_from_category_index", false);
            isOpenedFromDailyScheduleEventMoreButton = intent.getBooleanExtra("organizer_daily_schedule_event_opened_from_more_button", false);
        }
    }

}
