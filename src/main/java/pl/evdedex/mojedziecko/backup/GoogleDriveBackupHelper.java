/*
 * Constants for the MIME types and folder titles of Drive backups; the receiver filters its Drive
 * file queries by these MIME types.
 */
package pl.evdedex.mojedziecko.backup;

public class GoogleDriveBackupHelper {

    public static final String DATABASE_MIME_TYPE = "text/plain";
    public static final String PHOTOS_MIME_TYPE = "image/jpeg";
    public static final String SHARED_PREFERENCES_MIME_TYPE = "text/xml";

    /**
     * These values match the Drive folder titles the receiver looks for.
     */
    public static final String DATABASE_NAME_KEY = "database";
    public static final String PHOTOS_NAME_KEY = "photos";
    public static final String SHARED_PREFERENCES_NAME_KEY = "preferences";
}
