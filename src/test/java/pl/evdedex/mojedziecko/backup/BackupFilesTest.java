/*
 * Drives the backup screen end to end and compares the uploaded paths as a sorted set. The photo
 * folder holds a picture, a text file and a directory named like a picture, so the first set shows
 * which of them is sent. A second backup with more files must give exactly the new set, and a
 * restore after deleting the local files must bring each one back to where it was.
 */
package pl.evdedex.mojedziecko.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.TreeSet;

import pl.evdedex.mojedziecko.GoogleDriveBackupActivity;
import pl.evdedex.mojedziecko.MomentsTestSupport;
import pl.evdedex.mojedziecko.Screens;

/** Which files a backup sends, that a new backup replaces the older one, and where a restore puts each file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackupFilesTest {

    private static final String FOLDER = "Aplikacja Moje Dziecko - Kopia zapasowa/";

    /**
     * The success dialog is checked right after the click and dismissed with OK before the test
     * goes on.
     */
    private static void backup() {
        Screens.click(Screens.start(GoogleDriveBackupActivity.class), "Utwórz kopię zapasową");
        assertTrue(MomentsTestSupport.dialogText().contains("Kopia zapasowa została zapisana na Dysku Google"));
        Screens.clickInWindows("OK");
    }

    @Test
    public void photosAndTheChildPhotoGoAndComeBackToTheirFolders() throws Exception {
        MomentsTestSupport.userWithChild();
        Application app = RuntimeEnvironment.getApplication();
        File photos = new File(app.getFilesDir(), "moment_photos");
        File a = MomentsTestSupport.picture(new File(photos, "a.jpg"), 10, 10);
        try (FileWriter notes = new FileWriter(new File(photos, "notes.txt"))) {
            notes.write("x");
        }
        new File(photos, "folder.jpg").mkdirs();
        File drive = new File(app.getFilesDir(), "drive");

        backup();
        // Only a.jpg leaves the photo folder; notes.txt and the folder.jpg directory are not sent.
        assertEquals(new TreeSet<>(List.of(FOLDER + "database/database.db", FOLDER + "photos/a.jpg",
                FOLDER + "preferences/SettingsService.xml")), MomentsTestSupport.drive(drive));

        File b = MomentsTestSupport.picture(new File(photos, "b.jpg"), 10, 10);
        File child = MomentsTestSupport.picture(new File(app.getFilesDir(), "moje_dziecko_cropped.jpg"), 10, 10);
        backup();
        // The child photo from the files root goes to the same photos/ folder, and each path
        // appears once.
        assertEquals(new TreeSet<>(List.of(FOLDER + "database/database.db", FOLDER + "photos/a.jpg", FOLDER + "photos/b.jpg",
                FOLDER + "photos/moje_dziecko_cropped.jpg", FOLDER + "preferences/SettingsService.xml")),
                MomentsTestSupport.drive(drive));

        assertTrue(a.delete() && b.delete() && child.delete());
        Screens.click(Screens.start(GoogleDriveBackupActivity.class), "Przywróć z kopii zapasowej");
        // The restore is polled with until, unlike the backup dialog, which is checked at once.
        MomentsTestSupport.until("the restore", () -> MomentsTestSupport.dialogText().contains("Kopia zapasowa została przywrócona"));
        assertTrue(a.length() > 0 && b.length() > 0 && child.length() > 0);
        // Although it shared photos/ on the drive, the child photo comes back to the files root
        // and not into moment_photos.
        assertFalse(new File(photos, "moje_dziecko_cropped.jpg").exists());
    }
}
