// Stand-in for com.google.android.gms.drive.DriveApi of Google Play services Drive (not served):
// Drive.DriveApi reaches a Drive kept in a local folder. The folder is named by the system
// property "drive.folder"; without it, it is <app files dir>/drive. Results are delivered through
// the real PendingResult of play-services-base, so callbacks run on the main looper.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class DriveApi {

    public static class DriveContentsResult implements Result {
        private final Status status;
        private final DriveContents driveContents;

        DriveContentsResult(Status status, DriveContents driveContents) {
            this.status = status;
            this.driveContents = driveContents;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public DriveContents getDriveContents() {
            return driveContents;
        }
    }

    public static class MetadataBufferResult implements Result {
        private final Status status;
        private final MetadataBuffer metadataBuffer;

        MetadataBufferResult(Status status, MetadataBuffer metadataBuffer) {
            this.status = status;
            this.metadataBuffer = metadataBuffer;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public MetadataBuffer getMetadataBuffer() {
            return metadataBuffer;
        }
    }

    DriveApi() {
    }

    public DriveFolder getRootFolder(GoogleApiClient googleApiClient) {
        return new DriveFolder(LocalDrive.ROOT_ID);
    }

    public DriveFolder getFolder(GoogleApiClient googleApiClient, DriveId driveId) {
        return new DriveFolder(driveId);
    }

    public DriveFile getFile(GoogleApiClient googleApiClient, DriveId driveId) {
        return new DriveFile(driveId);
    }

    /** New contents are written to a temporary file in the Drive folder until a file is created from them. */
    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient googleApiClient) {
        File file = new File(LocalDrive.folder(googleApiClient), UUID.randomUUID() + ".tmp");
        try {
            DriveContents contents = new DriveContents(file, null, new FileOutputStream(file));
            return PendingResults.immediatePendingResult(new DriveContentsResult(Status.RESULT_SUCCESS, contents));
        } catch (IOException e) {
            return PendingResults.immediatePendingResult(new DriveContentsResult(Status.RESULT_INTERNAL_ERROR, null));
        }
    }
}
