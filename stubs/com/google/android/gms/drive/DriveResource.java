// Stand-in for com.google.android.gms.drive.DriveResource of Google Play services Drive (not
// served): an item of the local-folder Drive that can be deleted.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

public class DriveResource {

    final DriveId driveId;

    DriveResource(DriveId driveId) {
        this.driveId = driveId;
    }

    public DriveId getDriveId() {
        return driveId;
    }

    /** Deletes the item, and everything in it for a folder. */
    public PendingResult<Status> delete(GoogleApiClient googleApiClient) {
        try {
            boolean deleted = LocalDrive.delete(LocalDrive.folder(googleApiClient), driveId);
            return PendingResults.immediatePendingResult(deleted ? Status.RESULT_SUCCESS : Status.RESULT_INTERNAL_ERROR);
        } catch (IOException e) {
            return PendingResults.immediatePendingResult(Status.RESULT_INTERNAL_ERROR);
        }
    }
}
