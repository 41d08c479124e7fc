// Stand-in for com.google.android.gms.drive.DriveId of Google Play services Drive (not served):
// the id of an item of the local-folder Drive (see LocalDrive).
package com.google.android.gms.drive;

public class DriveId {

    final String resourceId;

    DriveId(String resourceId) {
        this.resourceId = resourceId;
    }
}
