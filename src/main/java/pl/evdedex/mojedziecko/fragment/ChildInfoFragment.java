/*
 * Fills a form from SettingsService, lets the user edit it, and writes it back when a
 * ChildInfoSubmittedEvent or ChildInfoEditDataEvent arrives on the bus. The bus registration lasts
 * from onCreate to onDestroy, so either event triggers a save while the fragment exists.
 * populateForm records the values it shows, and isDataChanged compares the current widgets with
 * them. A picked photo is cropped square into the cache directory, comes back as
 * ImageCroppedEvent, and is moved into the files directory only by a successful save.
 * saveChildInfo validates first and posts ChildInfoProcessedEvent only when validation passes.
 */
package pl.evdedex.mojedziecko.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.soundcloud.android.crop.Crop;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.event.ChildInfoEditDataEvent;
import pl.evdedex.mojedziecko.event.ChildInfoProcessedEvent;
import pl.evdedex.mojedziecko.event.ChildInfoSubmittedEvent;
import pl.evdedex.mojedziecko.event.ImageCroppedEvent;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Form with the data about the parent and the child: names, sex, birth date, how early the child
 * was born (the centile tables depend on it) and a photo. Saves into SettingsService and posts
 * ChildInfoProcessedEvent.
 */
public class ChildInfoFragment extends Fragment {

    /**
     * Argument key read in onCreate; without arguments edit mode stays false.
     */
    private static final String ARGUMENT_EDIT_MODE = "EDIT_MODE";
    /**
     * Name of the kept photo under the app's files directory; a save renames the crop file to it.
     */
    private static final String CHILD_IMAGE_FILE = "child_image.jpg";
    /**
     * Name of the crop output under the cache directory; it stays there until a save moves it.
     */
    private static final String CHILD_IMAGE_CROP_FILE = "child_image_crop.jpg";
    /**
     * Day, month and year, zero-padded and separated by dots, used only to show the date in its
     * field.
     */
    private static final String DATE_PATTERN = "dd.MM.yyyy";
    // Birth week values as CentileChart reads them: very early, early, on time.
    private static final int DEFAULT_BIRTH_WEEK = 2;

    @Inject SettingsService settings;
    @Inject EventBus bus;

    private EditText userNameEditText;
    private EditText childNameEditText;
    private RadioButton girlRadioButton;
    private RadioButton boyRadioButton;
    private EditText birthDateEditText;
    private Spinner birthWeekSpinner;
    private ImageView childImageView;

    /**
     * Set from the arguments in onCreate, before onCreateView reads it to hide or show the submit
     * button.
     */
    private boolean isEditMode;
    /**
     * The chosen birth date; it is null until a date is stored or picked, and validate refuses to
     * save while it is null.
     */
    private DateTime birthDate;
    /**
     * Set only by a successful crop; it makes isDataChanged true and lets a save move the crop
     * file into place.
     */
    private boolean isImageChanged;

    // Values shown when the form was filled, to tell whether the user changed anything.
    private String initialUserName;
    private String initialChildName;
    private boolean initialIsGirl;
    private DateTime initialBirthDate;
    private int initialBirthWeek;

    public ChildInfoFragment() {
    }

    /**
     * Where the saved photo of the child is kept.
     */
    public static File getChildImageFile(Context context) {
        return new File(context.getFilesDir(), CHILD_IMAGE_FILE);
    }

    private File getCropFile() {
        return new File(getActivity().getCacheDir(), CHILD_IMAGE_CROP_FILE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before bus is used below, since bus is an injected field.
        Injector.inject(this);
        if (getArguments() != null) {
            isEditMode = getArguments().getBoolean(ARGUMENT_EDIT_MODE, false);
        }
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_info, container, false);

        userNameEditText = (EditText) view.findViewById(R.id.child_info_user_name);
        childNameEditText = (EditText) view.findViewById(R.id.child_info_child_name);
        girlRadioButton = (RadioButton) view.findViewById(R.id.child_info_girl);
        boyRadioButton = (RadioButton) view.findViewById(R.id.child_info_boy);
        birthDateEditText = (EditText) view.findViewById(R.id.child_info_birth_date);
        birthWeekSpinner = (Spinner) view.findViewById(R.id.child_info_birth_week);
        childImageView = (ImageView) view.findViewById(R.id.child_info_image);
        Button submitButton = (Button) view.findViewById(R.id.child_info_submit);

        ArrayAdapter<CharSequence> weekAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.child_info_birth_week_options, android.R.layout.simple_spinner_item);
        weekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        birthWeekSpinner.setAdapter(weekAdapter);

        birthDateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        childImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Crop.pickImage(getActivity(), ChildInfoFragment.this);
            }
        });
        // In edit mode the activity's accept menu item saves instead.
        submitButton.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new ChildInfoSubmittedEvent());
            }
        });

        populateForm();
        return view;
    }

    private void populateForm() {
        initialUserName = emptyIfNull(settings.getUserName());
        initialChildName = emptyIfNull(settings.getChildName());
        initialIsGirl = settings.childIsGirl();
        initialBirthDate = settings.getChildBirthDate();
        int storedWeek = settings.getChildBirthWeek();
        // Keeps the spinner position within 0..DEFAULT_BIRTH_WEEK: a stored -1 or 5 becomes 2,
        // while 0, 1 and 2 are kept.
        initialBirthWeek = storedWeek >= 0 && storedWeek <= DEFAULT_BIRTH_WEEK ? storedWeek : DEFAULT_BIRTH_WEEK;

        userNameEditText.setText(initialUserName);
        childNameEditText.setText(initialChildName);
        girlRadioButton.setChecked(initialIsGirl);
        boyRadioButton.setChecked(!initialIsGirl);
        setBirthDate(initialBirthDate);
        birthWeekSpinner.setSelection(initialBirthWeek);

        File image = getChildImageFile(getActivity());
        // Both the settings flag and the file must be present; a flag without a file leaves the
        // layout's own image.
        if (settings.isChildImageSet() && image.exists()) {
            childImageView.setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
        }
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    private void setBirthDate(DateTime date) {
        birthDate = date;
        birthDateEditText.setText(date != null ? date.toString(DateTimeFormat.forPattern(DATE_PATTERN)) : "");
        // Clearing the error removes a previous validation message once a date is set.
        birthDateEditText.setError(null);
    }

    private void showDatePicker() {
        // Opens on today's date when no date is chosen yet.
        DateTime initial = birthDate != null ? birthDate : new DateTime();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, Joda months at 1.
                setBirthDate(new DateTime(year, month + 1, dayOfMonth, 0, 0));
            }
        }, initial.getYear(), initial.getMonthOfYear() - 1, initial.getDayOfMonth());
        // Caps the picker at the current time, so no future birth date can be chosen.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * True when any field differs from what the form showed when it was filled.
     */
    public boolean isDataChanged() {
        // Before onCreateView has run there are no widgets, so nothing counts as changed.
        if (userNameEditText == null) {
            return false;
        }
        // Texts are trimmed before comparing, the same way saveChildInfo stores them.
        return isImageChanged
                || !initialUserName.equals(userNameEditText.getText().toString().trim())
                || !initialChildName.equals(childNameEditText.getText().toString().trim())
                || initialIsGirl != girlRadioButton.isChecked()
                || initialBirthWeek != birthWeekSpinner.getSelectedItemPosition()
                || !isSameDate(initialBirthDate, birthDate);
    }

    private static boolean isSameDate(DateTime first, DateTime second) {
        // Two nulls count as equal, and one null against a date counts as different.
        if (first == null || second == null) {
            return first == second;
        }
        // Only the calendar day counts, so a date picked at midnight equals a stored date with
        // another time on the same day.
        return first.toLocalDate().equals(second.toLocalDate());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChildInfoSubmittedEvent event) {
        // Only the submit button's event is reported to analytics; the edit event below saves
        // without it.
        AnalyticsHelper.send(getActivity(), ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(),
                "EkranStartowy", "Tap - Kliknięcie", "Zapisz dane dziecka");
        saveChildInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChildInfoEditDataEvent event) {
        saveChildInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMAIN(ImageCroppedEvent event) {
        // A cancelled or failed crop, or a missing output file, leaves the image and the change
        // flag as they were.
        if (event.getResultCode() == Activity.RESULT_OK && getCropFile().exists()) {
            isImageChanged = true;
            childImageView.setImageBitmap(BitmapFactory.decodeFile(getCropFile().getAbsolutePath()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop.REQUEST_PICK is the result of Crop.pickImage, started by the image click listener.
        if (requestCode == Crop.REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null) {
            // The crop result goes to the activity (request code 6709), which posts it back here
            // as ImageCroppedEvent.
            Crop.of(data.getData(), Uri.fromFile(getCropFile())).asSquare().start(getActivity());
        }
    }

    private void saveChildInfo() {
        // On failure the error messages stay on the fields, and nothing is written or posted.
        if (!validate()) {
            return;
        }
        // Computed before the settings are overwritten: a first fill with no stored date gives
        // false, and moving a stored date to another day gives true.
        boolean birthDateChanged = initialBirthDate != null && !isSameDate(initialBirthDate, birthDate);

        settings.setUserName(userNameEditText.getText().toString().trim());
        settings.setChildName(childNameEditText.getText().toString().trim());
        settings.setChildIsGirl(girlRadioButton.isChecked());
        settings.setChildBirthDate(birthDate);
        settings.setChildBirthWeek(birthWeekSpinner.getSelectedItemPosition());
        // The crop file is moved, not copied; if the rename fails, the image flag in settings is
        // left as it was.
        if (isImageChanged && getCropFile().renameTo(getChildImageFile(getActivity()))) {
            settings.setIsChildImageSet(true);
        }
        // Set on every save that passes validation.
        settings.setFirstLaunchApp(true);

        bus.post(new ChildInfoProcessedEvent(birthDateChanged));
    }

    private boolean validate() {
        boolean valid = true;
        // Only the child name and the birth date are required; an empty user name passes.
        if (childNameEditText.getText().toString().trim().isEmpty()) {
            childNameEditText.setError(getString(R.string.child_info_error_child_name));
            valid = false;
        }
        if (birthDate == null) {
            birthDateEditText.setError(getString(R.string.child_info_error_birth_date));
            valid = false;
        }
        return valid;
    }
}
