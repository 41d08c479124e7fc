/*
 * Covers the Drive backup and restore, the GET_ACCOUNTS permission flow started from the backup
 * reminder, and when that reminder appears. Backups are checked as files under a "drive" folder in
 * the app's files directory, with paths prefixed by FOLDER. The reminder is raised by starting the
 * Moments screen and is read from the open dialogs through MomentsTestSupport. Each test begins
 * from a user with a child set up there.
 */
package pl.evdedex.mojedziecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.evdedex.mojedziecko.MomentsTestSupport.data;
import static pl.evdedex.mojedziecko.MomentsTestSupport.until;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.util.TreeSet;

import pl.evdedex.mojedziecko.database.DatabaseHelper;
import pl.evdedex.mojedziecko.util.Injector;

/** Backup to the Drive and restore, the GET_ACCOUNTS permission flow that leads there, and the backup reminders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MomentsBackupTest {

    /**
     * The exact reminder text, matched as a substring of the dialog text.
     */
    private static final String REMINDER = "Dawno nie robiłeś kopii zapasowej momentów. Czy chcesz ją teraz zapisać na Dysku Google?";
    /**
     * Prefix of each expected backup path.
     */
    private static final String FOLDER = "Aplikacja Moje Dziecko - Kopia zapasowa/";

    private Application app;

    @Before
    public void setUp() {
        MomentsTestSupport.userWithChild();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void backupThenRestoreBringsTheMomentsBack() throws Exception {
        // A moment with one photo, plus the child's cropped photo, so the backup holds two photos
        // besides the database and preferences.
        File photo = MomentsTestSupport.picture(new File(app.getFilesDir(), "moment_photos/a.jpg"), 20, 20);
        MomentsTestSupport.moment("Park", new DateTime(2025, 3, 1, 12, 0), 0, photo.getPath());
        File childPhoto = MomentsTestSupport.picture(new File(app.getFilesDir(), "moje_dziecko_cropped.jpg"), 20, 20);

        Activity backup = Screens.start(GoogleDriveBackupActivity.class);
        Screens.click(backup, "Utwórz kopię zapasową");
        assertTrue(MomentsTestSupport.dialogText().contains("Kopia zapasowa została zapisana na Dysku Google"));
        Screens.clickInWindows("OK");
        assertTrue(backup.isFinishing());
        // The backup launch date is set to today.
        assertEquals(0, Days.daysBetween(Screens.settings().getBackupLaunchDate(), new DateTime()).getDays());
        File drive = new File(app.getFilesDir(), "drive");
        // The exact set of backed-up paths, compared as sorted sets so that order does not matter.
        assertEquals(new TreeSet<>(java.util.List.of(FOLDER + "database/database.db", FOLDER + "preferences/SettingsService.xml",
                FOLDER + "photos/a.jpg", FOLDER + "photos/moje_dziecko_cropped.jpg")), MomentsTestSupport.drive(drive));

        // The database is closed first so that no open connection holds the file that is deleted
        // and then restored.
        Injector.resolve(DatabaseHelper.class).close();
        File database = app.getDatabasePath("database.db");
        File preferences = new File(app.getApplicationInfo().dataDir, "shared_prefs/SettingsService.xml");
        // && stops at the first failed delete, so all four files must be gone for the test to go
        // on.
        assertTrue(database.delete() && preferences.delete() && photo.delete() && childPhoto.delete());

        Activity restore = Screens.start(GoogleDriveBackupActivity.class);
        Screens.click(restore, "Przywróć z kopii zapasowej");
        // The restore's dialog is waited for with until rather than checked at once.
        until("the restore", () -> MomentsTestSupport.dialogText().contains("Kopia zapasowa została przywrócona"));
        Screens.clickInWindows("OK");
        // Confirming kills the process and starts a MAIN intent, so the app restarts on the
        // restored data.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(Intent.ACTION_MAIN, shadowOf(restore).getNextStartedActivity().getAction());
        assertTrue(database.exists() && preferences.exists() && photo.length() > 0 && childPhoto.length() > 0);
        assertTrue(Screens.texts(Screens.start(MomentsActivity.class)).contains("Park"));

        // With the backup folder emptied, a restore reports that no backup exists.
        for (File file : drive.listFiles()) {
            file.delete();
        }
        Screens.click(Screens.start(GoogleDriveBackupActivity.class), "Przywróć z kopii zapasowej");
        assertTrue(MomentsTestSupport.dialogText().contains("Na Dysku Google nie ma kopii zapasowej"));
    }

    @Test
    public void getAccountsPermissionGrantedDeniedAndNeverAskAgain() {
        PackageManager packageManager = app.getPackageManager();
        // Asked for the first time and denied: the status is stored, the backup screen does not open.
        Activity moments = remindAndTapBackup();
        Screens.clickInWindows("Dalej");
        // The rationale flag decides how a denial is stored: with it true the status becomes 1,
        // and with it false the status becomes 2, the never-ask-again case.
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS, true);
        answerPermission(moments, PackageManager.PERMISSION_DENIED);
        assertEquals(1, Screens.settings().getPermissionGetAccountsStatus());
        assertFalse(openedBackup(moments));

        // Asked again and denied with "never ask again".
        moments = remindAndTapBackup();
        Screens.clickInWindows("Dalej");
        shadowOf(packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS, false);
        answerPermission(moments, PackageManager.PERMISSION_DENIED);
        assertEquals(2, Screens.settings().getPermissionGetAccountsStatus());

        // Then only the app's settings can grant it.
        moments = remindAndTapBackup();
        // With status 2, the tap leads to a dialog about the app's settings.
        assertTrue(MomentsTestSupport.dialogText().contains("włącz uprawnienie „Kontakty” w ustawieniach aplikacji"));
        Screens.clickInWindows("Ustawienia");
        // The details settings screen is started for a result, with this app's package URI.
        Intent settings = shadowOf(moments).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Granted when asked: the backup screen opens.
        Screens.settings().setPermissionGetAccountsKey(-1);
        // The status of -1 set just above lets this round ask for the permission again.
        moments = remindAndTapBackup();
        Screens.clickInWindows("Dalej");
        answerPermission(moments, PackageManager.PERMISSION_GRANTED);
        assertTrue(openedBackup(moments));

        // Already granted: it opens at once.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // Once the permission is held, no "Dalej" step or answer is needed.
        moments = remindAndTapBackup();
        assertTrue(openedBackup(moments));
    }

    /**
     * A last backup 15 days back is past the 14-day limit tested below, so starting Moments shows
     * the reminder; its backup button is then tapped.
     */
    private Activity remindAndTapBackup() {
        Screens.settings().setLastBackupDate(new DateTime().minusDays(15));
        Activity moments = Screens.start(MomentsActivity.class);
        assertTrue(MomentsTestSupport.dialogText().contains(REMINDER));
        Screens.clickInWindows("Zrób kopię");
        return moments;
    }

    /**
     * Drains started intents until one targets the backup screen. Intents before it are consumed,
     * and false means the queue ran empty.
     */
    private static boolean openedBackup(Activity activity) {
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(GoogleDriveBackupActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Feeds a single result back to the activity for the last permission request, which must be
     * GET_ACCOUNTS, then runs the posted work.
     */
    private static void answerPermission(Activity activity, int result) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.GET_ACCOUNTS, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result});
        Screens.idle();
    }

    @Test
    public void remindersAfterTheFifthMomentAndAfterFourteenDays() {
        for (int i = 1; i <= 4; i++) {
            // Four moments stay below the count that triggers the reminder; the fifth reaches it.
            MomentsTestSupport.moment("Moment " + i, new DateTime(2025, 3, i, 12, 0), 0, null);
        }
        Screens.start(MomentsActivity.class);
        assertFalse(MomentsTestSupport.dialogText().contains(REMINDER));
        MomentsTestSupport.moment("Moment 5", new DateTime(2025, 3, 5, 12, 0), 0, null);
        Screens.start(MomentsActivity.class);
        assertTrue(MomentsTestSupport.dialogText().contains(REMINDER));
        // After Cancel, the fifth-moment reminder is not shown again on the next start.
        Screens.clickInWindows("Cancel");
        Screens.start(MomentsActivity.class);
        assertFalse("once only", MomentsTestSupport.dialogText().contains(REMINDER));

        // Thirteen days since the last backup is not enough; fourteen is.
        Screens.settings().setLastBackupDate(new DateTime().minusDays(13));
        Screens.start(MomentsActivity.class);
        assertFalse(MomentsTestSupport.dialogText().contains(REMINDER));
        Screens.settings().setLastBackupDate(new DateTime().minusDays(14));
        Screens.start(MomentsActivity.class);
        assertTrue(MomentsTestSupport.dialogText().contains(REMINDER));
        Screens.clickInWindows("Cancel");
        Screens.start(MomentsActivity.class);
        assertFalse("counted anew from the reminder", MomentsTestSupport.dialogText().contains(REMINDER));
    }
}
