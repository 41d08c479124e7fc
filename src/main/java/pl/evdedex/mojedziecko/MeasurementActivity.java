/*
 * Lets the user enter or edit one weight/height measurement with its date, checks it and stores it
 * through the inherited settings object. A Measurement passed as the "EDIT_MEASUREMENT" extra
 * fills in the fields, locks the date and shows the delete button. Submitting, by the menu accept
 * item or by Enter in either number field, only posts a MeasurementSubmittedEvent on the inherited
 * bus. The activity's own main-thread subscriber then validates, saves and finishes, so the
 * activity must stay registered from onCreate to onDestroy. After a save or a delete it posts
 * fresh copies of the weight and height lists for other listeners and closes.
 */
package pl.evdedex.mojedziecko;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import pl.evdedex.mojedziecko.event.MeasurementProcessedEvent;
import pl.evdedex.mojedziecko.event.MeasurementRemovedEvent;
import pl.evdedex.mojedziecko.event.MeasurementSubmittedEvent;
import pl.evdedex.mojedziecko.model.Measurement;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;

/**
 * Implements OnDateSetListener so the date picker reports the chosen day back through onDateSet.
 */
public class MeasurementActivity extends BaseMojeDzieckoActivity implements
        DatePickerDialog.OnDateSetListener {

    @BindView(R.id.measurement_main_content)
    CoordinatorLayout container;

    @BindView(R.id.measurement_toolbar)
    Toolbar toolbar;

    @BindView(R.id.child_weight_wrapper)
    TextInputLayout childWeightWrapper;

    @BindView(R.id.child_weight)
    EditText childWeight;

    @BindView(R.id.child_height_wrapper)
    TextInputLayout childHeightWrapper;

    @BindView(R.id.child_height)
    EditText childHeight;

    @BindView(R.id.measurement_date_wrapper)
    TextInputLayout measurementDateWrapper;

    @BindView(R.id.measurement_date)
    EditText measurementDate;

    @BindView(R.id.delete_measurement_button)
    Button deleteMeasurementButton;

    /**
     * Date that is validated and saved. It comes from the edited measurement, from today at the
     * start of the day, or from the picker, and it is kept apart from the text shown in
     * measurementDate.
     */
    private DateTime measurementDateTime;

    /**
     * Tab index read from the "centile_tab_position" extra, default 0. In sendAnalytics, 0 selects
     * the weight label and any other value selects the height label.
     */
    private int centileTabPosition;

    /**
     * Measurement being edited, or null when a new one is added; handed to
     * settings.removeMeasurement on delete.
     */
    private Measurement measurement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurement);
        ButterKnife.bind(this);

        // Registered before the Enter key listeners exist, so their posted events reach
        // onEventMainThread; unregistered in onDestroy.
        bus.register(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only a non-null edit extra switches to edit mode; otherwise the delete button keeps
            // its layout visibility.
            if (bundle.getSerializable("EDIT_MEASUREMENT") != null) {
                measurement = (Measurement) bundle.getSerializable("EDIT_MEASUREMENT");
                deleteMeasurementButton.setVisibility(View.VISIBLE);
            }

            centileTabPosition = bundle.getInt("centile_tab_position", 0);
        }

        initializeMeasurementDate();
        initializeWeight();
        initializeHeight();
    }

    private void initializeMeasurementDate() {
        // When editing, the stored date is shown and the field is disabled, so its click and focus
        // handlers cannot open the picker to change an existing entry's date.
        if (measurement != null && measurement.getMeasurementDate() != null) {
            measurementDate.setText(measurement.getMeasurementDate().toString("Y-MM-dd"));
            measurementDateTime = measurement.getMeasurementDate();

            measurementDate.setEnabled(false);
        }

        // Falls back to today at midnight whenever no date text was set, for example when adding,
        // or when the edited measurement has no date.
        if (TextUtils.isEmpty(measurementDate.getText())) {
            measurementDateTime = new DateTime().withTimeAtStartOfDay();

            measurementDate.setText(measurementDateTime.toString("Y-MM-dd"));
        }
    }

    private void initializeWeight() {
        // A stored weight of 0 counts as unset and leaves the field empty, which matches
        // parseFloatValue turning empty text into 0.
        if (measurement != null && measurement.getWeight() != 0) {
            childWeight.setText("" + measurement.getWeight());
        }
        // Acts only on key down, so one Enter press submits once. Returning true consumes the
        // event so the field does not also handle it.
        childWeight.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    bus.post(new MeasurementSubmittedEvent());

                    return true;
                }

                return false;
            }
        });
    }

    private void initializeHeight() {
        // Same rule as weight: a height of 0 leaves the field empty.
        if (measurement != null && measurement.getHeight() != 0) {
            childHeight.setText("" + measurement.getHeight());
        }
        // Mirrors the weight listener, so Enter in either field submits.
        childHeight.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    bus.post(new MeasurementSubmittedEvent());

                    return true;
                }

                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The toolbar becomes the action bar here. Its up button shows a cancel icon and arrives
        // as android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_white);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_measurement, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Cancel hides the soft keyboard of the focused view, then finishes without saving and
            // without setting a result.
            case android.R.id.home:
                View view = getCurrentFocus();

                if (view != null) {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                finish();

                sendAnalytics();

                break;
            // Accept only posts the event. Validation and saving happen in onEventMainThread,
            // which keeps the activity open when a check fails.
            case R.id.measurememnt_accept:
                bus.post(new MeasurementSubmittedEvent());

                sendAnalytics();

                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        bus.unregister(this);
    }

    private void hideKeyboard(View view) {
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is 0-based and Joda's is 1-based, so monthOfYear 0 becomes month 1,
        // January. The time is set to midnight.
        measurementDateTime = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);

        measurementDate.setText(measurementDateTime.toString("Y-MM-dd"));
    }

    private void createDatePickerDialog(String tag, DateTime dateTime) {
        // Reverse conversion for the picker: Joda month 3, March, is passed as 2.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                MeasurementActivity.this, dateTime.getYear(), dateTime.getMonthOfYear() - 1,
                        dateTime.getDayOfMonth());

        Calendar minDateCalendar = Calendar.getInstance();

        // Epoch time 0 becomes the earliest date the picker allows.
        minDateCalendar.setTimeInMillis(0);

        datePickerDialog.setMinDate(minDateCalendar);

        datePickerDialog.vibrate(false);
        datePickerDialog.show(getFragmentManager(), tag);
    }

    /**
     * Drops focus and hides the keyboard before the picker opens or validation runs.
     */
    private void clearFocus() {
        View view = getCurrentFocus();

        if (view != null) {
            view.clearFocus();
            hideKeyboard(view);
        }
    }

    private void showMeasurementDatePickerDialog() {
        clearFocus();

        createDatePickerDialog(getString(R.string.label_measurement_date), measurementDateTime);
    }

    private void clearError(TextInputLayout textInputLayout) {
        // Replaces the error text so an earlier validation message goes away once the user returns
        // to the field.
        textInputLayout.setError("");
    }

    @OnClick(R.id.child_weight)
    protected void onChildWeightClick(EditText editText) {
        clearError(childWeightWrapper);
    }

    @OnClick(R.id.delete_measurement_button)
    protected void onDeleteMeasurementClick(View view) {
        // Removes the edited measurement, then copies both lists from settings into new
        // ArrayLists, so the event carries separate list objects rather than the ones settings
        // returned.
        settings.removeMeasurement(measurement);

        ArrayList<Measurement> weightMeasurements = new ArrayList<>();
        ArrayList<Measurement> heightMeasuremenst = new ArrayList<>();

        weightMeasurements.addAll(settings.getMeasurements().getWeightMeasurements());
        heightMeasuremenst.addAll(settings.getMeasurements().getHeightMeasurements());

        bus.post(new MeasurementRemovedEvent(weightMeasurements, heightMeasuremenst));

        // Finishes without setResult, unlike a save, so the caller receives no "measurement"
        // extra.
        finish();

        sendAnalytics();
    }

    @OnFocusChange(R.id.child_weight)
    protected void onChildWeightFocusChange(EditText editText, boolean hasFocus) {
        if (hasFocus) {
            clearError(childWeightWrapper);
        }
    }

    @OnClick(R.id.child_height)
    protected void onChildHeightClick(EditText editText) {
        clearError(childHeightWrapper);
    }

    @OnFocusChange(R.id.child_height)
    protected void onChildHeightFocusChange(EditText editText, boolean hasFocus) {
        if (hasFocus) {
            clearError(childHeightWrapper);
        }
    }

    /**
     * Click and focus both open the picker, because the first tap on an unfocused EditText gives
     * it focus and later taps arrive as clicks.
     */
    @OnClick(R.id.measurement_date)
    protected void onMeasurementDateClick(EditText editText) {
        clearError(measurementDateWrapper);
        showMeasurementDatePickerDialog();
    }

    @OnFocusChange(R.id.measurement_date)
    protected void onMeasurementDateFocusChange(EditText editText, boolean hasFocus) {
        if (hasFocus) {
            clearError(measurementDateWrapper);
            showMeasurementDatePickerDialog();
        }
    }

    /**
     * Shakes the layout for duration ms, starting after delay ms, and shows the error. Different
     * delays make several fields shake one after another. It always returns true.
     */
    private boolean setError(TextInputLayout textInputLayout, String error, long duration,
                             long delay) {
        YoYo.with(Techniques.Shake)
                .duration(duration)
                .delay(delay)
                .playOn(textInputLayout);

        textInputLayout.setError(error);

        return true;
    }

    /**
     * Accepts the birth date through birth date plus 364 days, both ends included: birth day + 364
     * passes, + 365 fails. A null date passes here, and the caller's empty-text check covers the
     * field.
     */
    private boolean isMeasurementDateValid() {
        if (measurementDateTime == null) {
            return true;
        }

        DateTime dateOfBirth = settings.getChildBirthDate();
        if (measurementDateTime.isBefore(dateOfBirth)
                || measurementDateTime.isAfter(dateOfBirth.plusDays(364))) {
            return false;
        }

        return true;
    }

    /**
     * Accepts a comma as the decimal separator, so "3,5" becomes 3.5. A null view, null text or
     * unparsable text gives 0, which the caller treats as no value.
     */
    private float parseFloatValue(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return 0;
        }

        try {
            return Float.parseFloat(editText.getText().toString().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Runs every check before returning, so each failing field shakes and the snackbar joins every
     * help message. count spaces the shakes 125 ms apart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MeasurementSubmittedEvent event) {
        clearFocus();

        String message = "";
        int count = 0;
        boolean isValidationError = false;

        float weight = parseFloatValue(childWeight);
        float height = parseFloatValue(childHeight);

        // It is an error only when both values are missing; weight or height alone is enough.
        // count becomes 2 because two shakes are already queued, at 0 and 125 ms.
        if (weight == 0 && height == 0) {
            setError(childWeightWrapper, getString(R.string.error_child_weight), 250, 0);
            setError(childHeightWrapper, getString(R.string.error_child_height), 250,
                    125);

            message += getString(R.string.help_child_weight_or_height);

            isValidationError = true;
            count = 2;
        }

        // The limit is exclusive: 999 passes and 999.1 fails. With count 0, weight 1200 alone
        // shakes at 0 ms; weight and height both too large shake at 0 and 125 ms.
        if (weight > 999 || height > 999) {
            if (weight > 999) {
                setError(childWeightWrapper, getString(R.string.error_value_out_of_range),
                        250, count * 125);
                count++;
            }
            if (height > 999) {
                setError(childHeightWrapper, getString(R.string.error_value_out_of_range),
                        250, count * 125);
                count++;
            }

            message += getString(R.string.help_value_out_of_range);

            isValidationError = true;
        }

        String date = measurementDate.getText().toString();
        if (TextUtils.isEmpty(date)
                || !isMeasurementDateValid()) {
            // The delay uses count so the date shake follows any earlier ones. After both values
            // are missing, for example, it starts at 250 ms.
            setError(measurementDateWrapper, getString(R.string.error_measurement_date), 250,
                    count * 125);

            message += getString(R.string.help_measurement_date);

            isValidationError = true;
        }

        if (isValidationError) {
            Snackbar.make(container, message, Snackbar.LENGTH_SHORT).show();

            return;
        }

        // A new object is built even when editing, and its date comes from measurementDateTime,
        // not from the field text.
        final Measurement measurement = new Measurement(measurementDateTime, weight, height);

        // When settings reports that a matching entry is already entered, the user must confirm
        // before addMeasurement runs.
        boolean isMeasurementEntered = settings.isMeasurementEntered(measurement);

        if (!isMeasurementEntered) {
            settings.addMeasurement(measurement);

            ArrayList<Measurement> weightMeasurements = new ArrayList<>();
            ArrayList<Measurement> heightMeasurements = new ArrayList<>();

            weightMeasurements.addAll(settings.getMeasurements().getWeightMeasurements());
            heightMeasurements.addAll(settings.getMeasurements().getHeightMeasurements());

            // Posts copies of the updated lists, then returns the saved measurement as the
            // "measurement" extra with RESULT_OK.
            bus.post(new MeasurementProcessedEvent(weightMeasurements, heightMeasurements));

            Intent intent = new Intent();
            intent.putExtra("measurement", measurement);
            setResult(RESULT_OK, intent);

            finish();
        } else {
            showOverwriteDialog(measurement);
        }
    }

    /**
     * Yes repeats the save path: add, post copies, set the result and finish. No only dismisses
     * the dialog, leaving the form open for changes. Because it is not cancelable, back or an
     * outside tap cannot close it without a choice.
     */
    private void showOverwriteDialog(final Measurement measurement) {
        new AlertDialog.Builder(this).setMessage(getString(R.string.dialog_overwrite))
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        settings.addMeasurement(measurement);

                        ArrayList<Measurement> weightMeasurements = new ArrayList<>();
                        ArrayList<Measurement> heightMeasuremenst = new ArrayList<>();

                        weightMeasurements.addAll(
                                settings.getMeasurements().getWeightMeasurements());
                        heightMeasuremenst.addAll(
                                settings.getMeasurements().getHeightMeasurements());

                        bus.post(new MeasurementProcessedEvent(weightMeasurements,
                                heightMeasuremenst));

                        Intent intent = new Intent();
                        intent.putExtra("measurement", measurement);
                        setResult(RESULT_OK, intent);

                        finish();
                    }
                })
                .setNegativeButton(android.R.string.no,
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    public void setMeasurementDateTime(DateTime measurementDateTime) {
        this.measurementDateTime = measurementDateTime;
    }

    @Override
    public void onBackPressed() {
        // Back, like cancel and delete, sends analytics after finishing has started.
        super.onBackPressed();

        sendAnalytics();
    }

    /**
     * The label is upper-cased weight for tab 0 and upper-cased height for any other tab. The two
     * remaining arguments are fixed strings.
     */
    private void sendAnalytics() {
        if (centileTabPosition == 0) {
            AnalyticsHelper.send(this, getIdentifier(),
                    "Siatki centylowe - " + getString(R.string.label_weight).toUpperCase(),
                    "nie dotyczy", "nie dotyczy");
        } else {
            AnalyticsHelper.send(this, getIdentifier(),
                    "Siatki centylowe - " + getString(R.string.label_height).toUpperCase(),
                    "nie dotyczy", "nie dotyczy");
        }
    }
}
