/*
 * Covers the child form in StartActivity in three ways: a first launch followed from the splash, a
 * prefill from a pregnancy settings JSON file under Constants.PREGNANCY_SETTINGS_PATH, and edit
 * mode opened from the settings screen. The form is filled the way a user does it, by setting
 * fields, tapping labels, using the date picker dialog and a spinner. Results are read from the
 * dashboard, the form fields and SettingsService. The edit test also checks that a later birth
 * date removes the measurements taken before it.
 */
package pl.evdedex.mojedziecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import pl.evdedex.mojedziecko.model.Measurement;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.Constants;

/** The welcome screen: first launch from the launcher, the pregnancy import and the profile edit. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Opens the date picker by tapping the birth-date field, then confirms it with the positive
     * button and idles the looper so the form's listener runs. DatePicker months start at zero and
     * Joda's at one, so May (5) is passed as 4.
     */
    private static void pickDate(Activity activity, DateTime date) {
        activity.findViewById(R.id.child_info_birth_date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    /**
     * Reads the shown text of any TextView, EditText included, by its id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchFillsTheFormAndTheDashboardShowsTheChild() {
        Activity splash = Screens.startLauncher();
        Activity start = Screens.follow(splash);
        assertTrue(start instanceof StartActivity);
        assertTrue(Screens.texts(start).contains("Witaj!"));
        // The form is only reachable after this button on the greeting.
        Screens.click(start, "Zaczynamy");

        // Nothing entered: refused with the messages of the two checked fields.
        Screens.click(start, "Zapisz");
        // Only the child's name and birth date are checked. The empty user name gets no error, and
        // no screen is started.
        assertEquals("Wpisz imię dziecka", ((EditText) start.findViewById(R.id.child_info_child_name)).getError().toString());
        assertEquals("Wybierz datę urodzenia", ((EditText) start.findViewById(R.id.child_info_birth_date)).getError().toString());
        assertNull(shadowOf(start).getNextStartedActivity());

        ((EditText) start.findViewById(R.id.child_info_user_name)).setText("Anna");
        ((EditText) start.findViewById(R.id.child_info_child_name)).setText("Staś");
        // Tapping the label text selects the boy option, which is stored later as childIsGirl
        // false.
        Screens.click(start, "Chłopiec");
        // Three months and five days back gives "3 miesiące" on the dashboard. Midnight makes the
        // stored date equal this value in the check below.
        DateTime birth = new DateTime().minusMonths(3).minusDays(5).withTimeAtStartOfDay();
        pickDate(start, birth);
        ((Spinner) start.findViewById(R.id.child_info_birth_week)).setSelection(1);
        Screens.click(start, "Zapisz");

        Activity main = Screens.follow(start);
        assertTrue(main instanceof MainActivity);
        // Saving finishes the form and opens the dashboard.
        assertTrue(start.isFinishing());
        assertEquals("Staś", text(main, R.id.dashboard_child_name));
        assertEquals("Staś skończył 3 miesiące", text(main, R.id.dashboard_child_age));
        SettingsService settings = MojeDzieckoApplication.getInstance().settings;
        assertEquals("Anna", settings.getUserName());
        assertEquals(birth, settings.getChildBirthDate());
        assertEquals(1, (int) settings.getChildBirthWeek());
        assertEquals(false, settings.childIsGirl());
    }

    @Test
    public void pregnancyPreferencesFillUserNameAndBirthDate() throws Exception {
        // Written to the file as epoch milliseconds; the form shows it in day.month.year form, as
        // "17.05.2024".
        DateTime birth = new DateTime(2024, 5, 17, 0, 0);
        File file = new File(Constants.PREGNANCY_SETTINGS_PATH + "pregnancy_prefs.json");
        // Creates the settings directory so the file can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("{\"userName\":\"Kasia\",\"birthDate\":" + birth.getMillis() + "}").getBytes("UTF-8"));
        }
        Activity start = Screens.start(StartActivity.class);
        Screens.click(start, "Zaczynamy");
        assertEquals("Kasia", text(start, R.id.child_info_user_name));
        assertEquals("17.05.2024", text(start, R.id.child_info_birth_date));
        file.delete();
    }

    @Test
    public void profileEditClearsOldMeasurementsAndUpAsksToSave() {
        SettingsService settings = MojeDzieckoApplication.getInstance().settings;
        DateTime birth = new DateTime().minusMonths(6).withTimeAtStartOfDay();
        settings.setChildName("Ola");
        settings.setChildBirthDate(birth);
        settings.setFirstLaunchApp(true);
        // One measurement ten days after birth and one two months after, on either side of the new
        // date set at the end.
        settings.addMeasurement(new Measurement(birth.plusDays(10), 4.1f, 55));
        settings.addMeasurement(new Measurement(birth.plusMonths(2), 5.5f, 60));

        Activity settingsScreen = Screens.start(SettingsActivity.class);
        Screens.click(settingsScreen, "Mój profil");
        Activity edit = Screens.follow(settingsScreen);
        assertTrue(edit instanceof StartActivity);
        assertEquals("Ola", text(edit, R.id.child_info_child_name));

        // Up without changes just leaves.
        shadowOf(edit).clickMenuItem(android.R.id.home);
        // Going Up with no changes finishes at once, without asking.
        assertTrue(edit.isFinishing());

        Screens.click(settingsScreen, "Mój profil");
        edit = Screens.follow(settingsScreen);
        ((EditText) edit.findViewById(R.id.child_info_child_name)).setText("Ola Maria");
        // After a change, Up asks whether to save. The negative button leaves without storing, so
        // the name stays "Ola".
        shadowOf(edit).clickMenuItem(android.R.id.home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("Czy zapisać zmiany?"));
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(edit.isFinishing());
        assertEquals("Ola", settings.getChildName());

        // A later birth date drops the measurements taken before it.
        edit = Screens.start(StartActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
                .putExtra("EDIT_MODE", true));
        // The new birth date is one month later, after the ten-day measurement and before the
        // two-month one.
        pickDate(edit, birth.plusMonths(1));
        // The accept menu item saves the form and opens the dashboard.
        shadowOf(edit).clickMenuItem(R.id.measurememnt_accept);
        assertTrue(Screens.follow(edit) instanceof MainActivity);
        assertEquals(birth.plusMonths(1), settings.getChildBirthDate());
        // Only the measurement dated two months after the old birth date is kept.
        assertEquals(1, settings.getMeasurements().getMeasurements().size());
        assertEquals(birth.plusMonths(2), settings.getMeasurements().getMeasurements().get(0).getMeasurementDate());
    }
}
