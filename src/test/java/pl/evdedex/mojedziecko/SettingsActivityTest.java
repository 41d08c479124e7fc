/*
 * Drives the settings screens through the Screens helpers: each test starts an activity, taps rows
 * by their visible text and checks either the intent that was queued or what SettingsService
 * stored. The tap helper pairs one click with the next queued intent, so each assertion reads what
 * that single tap started. The 1000dp screen height gives the notification list room to lay out
 * the three rows that are read by position. Switch states are checked twice: in the settings
 * service and again on a freshly started screen.
 */
package pl.evdedex.mojedziecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import pl.evdedex.mojedziecko.service.SettingsService;

/** Settings: each row's action, the notification switches, the licences. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SettingsActivityTest {

    /**
     * Screens.click has already idled the looper. getNextStartedActivity removes the intent from
     * the queue, so the next tap does not see it again; a row that starts nothing returns null.
     */
    private static Intent tap(Activity settings, String row) {
        Screens.click(settings, row);
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * Gives the class name with the package shortened to a leading dot, such as ".StartActivity".
     * It works only on explicit intents; the browser and e-mail intents below have no component,
     * so they are checked by action and data instead.
     */
    private static String screenOf(Intent intent) {
        return intent.getComponent().getShortClassName();
    }

    @Test
    public void eachRowDoesItsAction() {
        // Every tap goes to this one settings instance. Only the two description screens are
        // actually started, to check what their intents carry.
        Activity settings = Screens.start(SettingsActivity.class);
        Intent profile = tap(settings, "Mój profil");
        assertEquals(".StartActivity", screenOf(profile));
        // The same StartActivity is the first-run form; this extra is what opens it for editing
        // the profile.
        assertTrue(profile.getBooleanExtra("EDIT_MODE", false));
        assertEquals(".SettingsNotificationsActivity", screenOf(tap(settings, "Powiadomienia")));
        assertEquals(".ConsentActivity", screenOf(tap(settings, "Zgody RODO")));
        assertEquals(".SettingsLicensesActivity", screenOf(tap(settings, "Licencje Open Source")));

        Intent about = tap(settings, "O aplikacji");
        assertEquals(".StandardDescriptionActivity", screenOf(about));
        // Both description rows open StandardDescriptionActivity, so each is started to check that
        // it shows the text its intent asked for.
        Activity aboutScreen = Screens.start(StandardDescriptionActivity.class, about);
        assertTrue(Screens.texts(aboutScreen).contains("O aplikacji"));
        Activity privacy = Screens.start(StandardDescriptionActivity.class, tap(settings, "Polityka prywatności"));
        assertTrue(Screens.texts(privacy).contains(privacy.getString(R.string.settings_privacy_text)));

        Intent ourApps = tap(settings, "Nasze aplikacje");
        assertEquals(Intent.ACTION_VIEW, ourApps.getAction());
        assertEquals(settings.getString(R.string.settings_our_apps_url), ourApps.getDataString());
        Intent contact = tap(settings, "Kontakt");
        assertEquals(Intent.ACTION_CHOOSER, contact.getAction());
        // The chooser wraps the real mailto intent in EXTRA_INTENT. For "mailto:address", the
        // scheme-specific part is the address alone.
        Intent email = contact.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", email.getData().getScheme());
        assertEquals(settings.getString(R.string.settings_contact_email), email.getData().getSchemeSpecificPart());

        // Backup without the accounts permission explains first; with it, opens the backup screen.
        assertEquals(null, tap(settings, "Kopia zapasowa"));
        // The tap queued no activity and showed a dialog explaining the accounts permission.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains(settings.getString(R.string.permission_get_accounts_dialog_content)));
        // The dialog is dismissed before the permission is granted, so the second tap starts from
        // a screen with no dialog.
        dialog.dismiss();
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        assertEquals(".GoogleDriveBackupActivity", screenOf(tap(settings, "Kopia zapasowa")));
    }

    @Test
    public void notificationSwitchesAreStoredAndReadBack() {
        // Switches start checked because the keys are enabled until they are switched off.
        SettingsService settingsService = MojeDzieckoApplication.getInstance().settings;
        Activity screen = Screens.start(SettingsNotificationsActivity.class);
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.contains("Pomiary"));
        assertTrue(texts.contains("Wiadomości od redakcji"));
        // Enabled until switched off.
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recycle_view);
        // Rows are read by position, so this relies on the first three rows being laid out as
        // children of the RecyclerView.
        CompoundButton[] switches = new CompoundButton[3];
        for (int i = 0; i < 3; i++) {
            switches[i] = list.getChildAt(i).findViewById(R.id.notification_switch);
            assertTrue(switches[i].isChecked());
        }
        // Each click flips a checked switch off. After rows 1 and 2, all six keys listed below
        // read as disabled, while growth_chart_no_data still reads as enabled.
        switches[1].performClick();
        switches[2].performClick();
        assertTrue(settingsService.isNotificationEnabled("growth_chart_no_data"));
        for (String key : new String[]{"development", "care", "diet", "growth_chart", "gcm_push", "user_photo"}) {
            assertFalse(key, settingsService.isNotificationEnabled(key));
        }

        // A new instance has to read its switches back from SettingsService. It shows row 0 still
        // on and rows 1 and 2 off.
        screen = Screens.start(SettingsNotificationsActivity.class);
        list = screen.findViewById(R.id.recycle_view);
        assertTrue(((CompoundButton) list.getChildAt(0).findViewById(R.id.notification_switch)).isChecked());
        assertFalse(((CompoundButton) list.getChildAt(1).findViewById(R.id.notification_switch)).isChecked());
        assertFalse(((CompoundButton) list.getChildAt(2).findViewById(R.id.notification_switch)).isChecked());
    }

    @Test
    public void licencesListAndOneLicenceText() {
        Activity licences = Screens.start(SettingsLicensesActivity.class);
        assertTrue(Screens.texts(licences).contains("AndroidX"));
        Screens.click(licences, "AndroidX");
        Activity licence = Screens.follow(licences);
        assertTrue(licence instanceof StandardDescriptionActivity);
        List<String> texts = Screens.texts(licence);
        assertTrue(texts.contains("AndroidX"));
        // The list of texts is the failure message, so a missing licence body shows what was on
        // screen instead.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Apache License, Version 2.0")));
    }
}
