// Stand-in for com.google.android.gms.drive.DriveFile of Google Play services Drive (not served):
// a file of the local-folder Drive, whose contents are opened for reading.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class DriveFile extends DriveResource {

    public static final int MODE_READ_ONLY = 1;

    /** The app passes none (null); the stand-in reports no progress. */
    public interface DownloadProgressListener {
    }

    DriveFile(DriveId driveId) {
        super(driveId);
    }

    /** Opens the contents for reading (MODE_READ_ONLY, the only mode here). */
    public PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient googleApiClient, int mode,
            DownloadProgressListener listener) {
        File data = LocalDrive.dataFile(LocalDrive.folder(googleApiClient), driveId);
        try {
            DriveContents contents = new DriveContents(null, new FileInputStream(data), null);
            return PendingResults.immediatePendingResult(new DriveApi.DriveContentsResult(Status.RESULT_SUCCESS, contents));
        } catch (IOException e) {
            return PendingResults.immediatePendingResult(new DriveApi.DriveContentsResult(Status.RESULT_INTERNAL_ERROR, null));
        }
    }
}
