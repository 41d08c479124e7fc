// Stand-in for com.google.android.gms.drive.DriveFolder of Google Play services Drive (not
// served): a folder of the local-folder Drive: create folders and files in it, list and query
// what it holds.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.query.Query;

import java.io.File;
import java.io.IOException;

public class DriveFolder extends DriveResource {

    public static class DriveFolderResult implements Result {
        private final Status status;
        private final DriveFolder driveFolder;

        DriveFolderResult(Status status, DriveFolder driveFolder) {
            this.status = status;
            this.driveFolder = driveFolder;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        public DriveFolder getDriveFolder() {
            return driveFolder;
        }
    }

    public static class DriveFileResult implements Result {
        private final Status status;

        DriveFileResult(Status status) {
            this.status = status;
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }

    DriveFolder(DriveId driveId) {
        super(driveId);
    }

    /**
     * Unlike Google Play services, where the Drive service does the work and the result arrives
     * later, this stub reads and writes the local folder on the calling thread and hands back an
     * already completed result; createFile and queryChildren do the same.
     */
    public PendingResult<DriveFolderResult> createFolder(GoogleApiClient googleApiClient, MetadataChangeSet changeSet) {
        try {
            DriveId folderId = LocalDrive.create(LocalDrive.folder(googleApiClient), LocalDrive.newId(), driveId,
                    changeSet.title, LocalDrive.FOLDER_MIME_TYPE);
            return PendingResults.immediatePendingResult(new DriveFolderResult(Status.RESULT_SUCCESS, new DriveFolder(folderId)));
        } catch (IOException e) {
            return PendingResults.immediatePendingResult(new DriveFolderResult(Status.RESULT_INTERNAL_ERROR, null));
        }
    }

    /** Takes the new contents from DriveApi.newDriveContents as the file's contents. */
    public PendingResult<DriveFileResult> createFile(GoogleApiClient googleApiClient, MetadataChangeSet changeSet,
            DriveContents driveContents) {
        File folder = LocalDrive.folder(googleApiClient);
        DriveId fileId = LocalDrive.newId();
        try {
            if (!driveContents.commit().renameTo(LocalDrive.dataFile(folder, fileId))) {
                return PendingResults.immediatePendingResult(new DriveFileResult(Status.RESULT_INTERNAL_ERROR));
            }
            String mimeType = changeSet.mimeType != null ? changeSet.mimeType : "application/octet-stream";
            LocalDrive.create(folder, fileId, driveId, changeSet.title, mimeType);
            return PendingResults.immediatePendingResult(new DriveFileResult(Status.RESULT_SUCCESS));
        } catch (IOException e) {
            return PendingResults.immediatePendingResult(new DriveFileResult(Status.RESULT_INTERNAL_ERROR));
        }
    }

    public PendingResult<DriveApi.MetadataBufferResult> listChildren(GoogleApiClient googleApiClient) {
        return queryChildren(googleApiClient, new Query.Builder().build());
    }

    public PendingResult<DriveApi.MetadataBufferResult> queryChildren(GoogleApiClient googleApiClient, Query query) {
        try {
            MetadataBuffer buffer = new MetadataBuffer(query.apply(LocalDrive.children(LocalDrive.folder(googleApiClient), driveId)));
            return PendingResults.immediatePendingResult(new DriveApi.MetadataBufferResult(Status.RESULT_SUCCESS, buffer));
        } catch (IOException e) {
            return PendingResults.immediatePendingResult(new DriveApi.MetadataBufferResult(Status.RESULT_INTERNAL_ERROR, null));
        }
    }
}
