// Stand-in for com.google.android.gms.drive.Metadata of Google Play services Drive (not served):
// what the local-folder Drive knows of one item.
package com.google.android.gms.drive;

import java.util.Date;

public class Metadata {

    private final DriveId driveId;
    private final String title;
    private final String mimeType;
    private final long created;

    Metadata(DriveId driveId, String title, String mimeType, long created) {
        this.driveId = driveId;
        this.title = title;
        this.mimeType = mimeType;
        this.created = created;
    }

    public DriveId getDriveId() {
        return driveId;
    }

    public String getTitle() {
        return title;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isFolder() {
        return LocalDrive.FOLDER_MIME_TYPE.equals(mimeType);
    }

    public Date getCreatedDate() {
        return new Date(created);
    }
}
