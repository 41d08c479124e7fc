package pl.evdedex.mojedziecko.util;

import android.os.Environment;

import java.io.File;

/**
 * Values shared across the application.
 */
public final class Constants {

    /**
     * Folder on shared storage where the "Moja ciąża" application leaves pregnancy_prefs.json.
     * Ends with a separator, so a file name can be appended directly.
     */
    public static final String PREGNANCY_SETTINGS_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "MojaCiaza" + File.separator;

    /**
     * OneTrust application id for the consent banner; the same value ApplicationModule gives
     * RodoOneTrustPreferences (RODOBANNER_ID).
     */
    public static final String ONETRUST_APP_ID = "YOUR_ONETRUST_APP_ID";

    private Constants() {
    }
}
