/*
 * Creates uniquely named temporary files in a hidden ".temp" folder at the external storage root,
 * making the folder when it is missing.
 */
package pl.evdedex.mojedziecko.util;

import android.os.Environment;

import java.io.File;

public class FileHelper {

    private static final String SUBDIR = "/.temp/";

    public static File createTempFile(String prefix, String suffix) throws Exception {

        File tempFolder = new File(getSdCardPath() + SUBDIR);

        if (!tempFolder.exists()) {
            tempFolder.mkdir();
        }

        // `File.createTempFile` inserts a unique string between prefix and suffix, and rejects
        // prefixes shorter than three characters.
        return File.createTempFile(prefix, suffix, tempFolder);
    }

    private static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
