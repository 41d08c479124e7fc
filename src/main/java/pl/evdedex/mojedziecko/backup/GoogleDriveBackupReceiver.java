package pl.evdedex.mojedziecko.backup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pl.evdedex.mojedziecko.R;

public class GoogleDriveBackupReceiver {

    public interface GoogleDriveBackupCallback {
        void onFinish();
    }

    private final Builder builder;

    private GoogleDriveBackupReceiver(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private Context mContext;
        private GoogleApiClient mGoogleApiClient;
        private GoogleDriveBackupCallback googleDriveBackupCallback;

        private String appPath;
        private ProgressDialog progressDialog;
        /**
         * Raised once by createFoldersStructure and once per successfully saved file. A failed
         * save leaves it unchanged, so it never reaches tasksAmount and the success dialog is not
         * shown.
         */
        private int completedTasks;
        /**
         * Starts at 1 to count the folder-creation step, which raises completedTasks once in
         * createFoldersStructure. Each file found on Drive adds one more, so with three matching
         * files the target is 4.
         */
        private int tasksAmount = 1;
        private boolean doLocalDatabaseBackup;
        private boolean doLocalSharedPreferencesBackup;

        public Builder(Context context, GoogleApiClient googleApiClient) {
            this.mContext = context;
            this.mGoogleApiClient = googleApiClient;
            this.doLocalDatabaseBackup = false;
            this.doLocalSharedPreferencesBackup = false;

            // All restore paths are built relative to the app's private data directory.
            this.appPath = mContext.getApplicationInfo().dataDir;
            initializeProgressDialog();
        }

        /**
         * Method setting callback which is being executed after Receiver finishes its tasks.
         *
         * @param googleDriveBackupCallback callback to be set.
         * @return Builder
         */
        public Builder setGoogleDriveBackupCallback(GoogleDriveBackupCallback googleDriveBackupCallback) {
            this.googleDriveBackupCallback = googleDriveBackupCallback;
            return this;
        }

        /**
         * Method allowing setting {@code doLocalDatabaseBackup} flag.
         * If set to true, app will overwrite local database by whatever is available on Google Drive.
         *
         * @param doLocalDatabaseBackup doLocalDatabaseBackup flag.
         * @return Builder
         */
        public Builder receiveLocalDatabase(boolean doLocalDatabaseBackup) {
            this.doLocalDatabaseBackup = doLocalDatabaseBackup;
            return this;
        }

        /**
         * Method allowing setting {@code doLocalSharedPreferencesBackup} flag.
         * If set to true, app will overwrite local shared preferences by whatever is available on Google Drive.
         *
         * @param doLocalSharedPreferencesBackup doLocalSharedPreferencesBackup flag.
         * @return Builder
         */
        public Builder receiveLocalSharedPreferences(boolean doLocalSharedPreferencesBackup) {
            this.doLocalSharedPreferencesBackup = doLocalSharedPreferencesBackup;
            return this;
        }

        /**
         * Method building Receiver object.
         *
         * @return GoogleDriveBackupReceiver
         */
        public GoogleDriveBackupReceiver build() {
            // Building starts no transfer; receiveData does that.
            return new GoogleDriveBackupReceiver(this);
        }

        /**
         * Method starting process of receiving data from Google Drive and returns object of GoogleDriveBackupReceiver.
         *
         * @return GoogleDriveBackupReceiver
         */
        public GoogleDriveBackupReceiver receiveData() {
            GoogleDriveBackupReceiver googleDriveBackupReceiver = build();
            // Local folders are created before the search so the target directories exist when the
            // first download is written.
            createFoldersStructure();
            searchFiles();
            return googleDriveBackupReceiver;
        }

        /**
         * Method searching files on Google Drive. It firstly goes to root folder of Google Drive and after this it tries to find correct backup folder.
         * If it finds one, method call method {@code searchFilesInAppFolder} method. If it not finds one, app shows information, that there is no backup
         * available on Google Drive.
         */
        private void searchFiles() {
            Drive.DriveApi.getRootFolder(mGoogleApiClient)
                    .listChildren(mGoogleApiClient)
                    .setResultCallback(new ResultCallback<DriveApi.MetadataBufferResult>() {
                        @Override
                        public void onResult(DriveApi.MetadataBufferResult result) {
                            if (!result.getStatus().isSuccess()) {
                                showErrorMessage(R.string.backup_general_error);
                                return;
                            }
                            if(result.getMetadataBuffer().getCount() > 0){
                                // the first child of the root folder is taken as the app folder
                                DriveId driveId = result.getMetadataBuffer().get(0).getDriveId();
                                searchFilesInAppFolder(driveId);
                            }else{
                                // An empty Drive root means there is nothing to restore, so the
                                // progress dialog is closed before the no-data dialog appears.
                                progressDialog.dismiss();
                                noData();
                            }
                        }
                    });
        }

        /**
         * This method takes files from 'driveId' directory and searches for files, which will be recognized as files for app.
         * After finding them, method calls {@code startRetrieveFiles} method to start process of retrieving data from Google Drive.
         *
         * @param driveId of folder to search in
         */
        private void searchFilesInAppFolder(final DriveId driveId) {
            Drive.DriveApi.getFolder(mGoogleApiClient, driveId)
                    .listChildren(mGoogleApiClient)
                    .setResultCallback(new ResultCallback<DriveApi.MetadataBufferResult>() {
                        @Override
                        public void onResult(DriveApi.MetadataBufferResult result) {
                            for (Metadata metadata : result.getMetadataBuffer()) {
                                // Folder titles match the name keys in GoogleDriveBackupHelper.
                                // Database and preferences are restored only when their flags are
                                // set; photos are always restored.
                                if (doLocalDatabaseBackup && metadata.isFolder() && metadata.getTitle().equals("database")) {
                                    String databasePath = appPath + "/databases";
                                    // The title filter is a contains match, so any file whose
                                    // title includes "database.db" is taken.
                                    startRetrieveFiles(metadata.getDriveId(), GoogleDriveBackupHelper.DATABASE_MIME_TYPE, "database.db", databasePath);
                                }

                                if (doLocalSharedPreferencesBackup && metadata.isFolder() && metadata.getTitle().equals("preferences")) {
                                    String preferencesPath = appPath + "/shared_prefs";
                                    startRetrieveFiles(metadata.getDriveId(), GoogleDriveBackupHelper.SHARED_PREFERENCES_MIME_TYPE, ".xml", preferencesPath);
                                }

                                if (metadata.isFolder() && metadata.getTitle().equals("photos")) {
                                    String photosPath = appPath + "/files/moment_photos";
                                    startRetrieveFiles(metadata.getDriveId(), GoogleDriveBackupHelper.PHOTOS_MIME_TYPE, ".jpg", photosPath);
                                }
                            }
                        }
                    });
        }

        /**
         * Method starting process of retrieving files from Google Drive.
         * After finding files, it searches for each file and downloads it locally.
         *
         * @param driveId of folder to search in for files.
         * @param mimeType of files. This is mime type of database backup,photos backup or shared preferences backup.
         * @param title text the file title has to contain, e.g. its extension.
         * @param filePath path of files which have to be transferred locally from Google Drive.
         */
        private void startRetrieveFiles(DriveId driveId, String mimeType, String title, final String filePath) {
            // searching files in folder matching the mime type and title
            Query query = new Query.Builder().addFilter(Filters.and(Filters.eq(SearchableField.MIME_TYPE, mimeType),
                    Filters.contains(SearchableField.TITLE, title)))
                    .build();
            // retrieving files in folder
            Drive.DriveApi.getFolder(mGoogleApiClient, driveId)
                    .queryChildren(mGoogleApiClient, query)
                    .setResultCallback(new ResultCallback<DriveApi.MetadataBufferResult>() {
                        @Override
                        public void onResult(DriveApi.MetadataBufferResult result) {
                            if (!result.getStatus().isSuccess()) {
                                showErrorMessage(R.string.backup_general_error);
                                return;
                            }
                            // Counts are added per query result, so the dialog maximum grows as
                            // each backup folder is processed.
                            tasksAmount += result.getMetadataBuffer().getCount();
                            progressDialog.setMax(tasksAmount);

                            for (Metadata metadata : result.getMetadataBuffer()) {
                                if (!metadata.isFolder()) {
                                    // This one image is restored into the app's files directory
                                    // rather than into the folder being processed.
                                    String targetDirectory = metadata.getTitle().equals("moje_dziecko_cropped.jpg") ? mContext.getFilesDir().getPath() : filePath;
                                    String targetPath = targetDirectory + "/" + metadata.getTitle();
                                    // File titles come from Drive and are joined into a local
                                    // path, so each one is checked before a download starts. A
                                    // rejected file shows an error and is skipped.
                                    if (!isInsideDirectory(targetPath, targetDirectory)) {
                                        showErrorMessage(R.string.backup_general_error);
                                        continue;
                                    }
                                    new RetrieveDriveFileContentsAsyncTask(targetPath)
                                            .execute(metadata.getDriveId());
                                }
                            }

                        }
                    });

        }

        /**
         * Checks whether the given path resolves to a location inside the given directory.
         *
         * @param path path to check.
         * @param directory directory the path has to stay in.
         * @return true if the path lies inside the directory.
         */
        private boolean isInsideDirectory(String path, String directory) {
            try {
                String base = new File(directory).getCanonicalPath();
                String target = new File(path).getCanonicalPath();
                // Canonical paths resolve "..", "." and symbolic links, so a Drive title such as
                // "../x" cannot place a file outside the directory. The separator is appended so
                // that a sibling like "moment_photos2" does not pass as inside "moment_photos";
                // the directory itself is also rejected.
                return target.startsWith(base + File.separator);
            } catch (IOException e) {
                // A path that cannot be resolved is treated as lying outside the directory.
                return false;
            }
        }

        /**
         * Method creating file structure locally.
         */
        private void createFoldersStructure() {
            File databasesFile = new File(appPath + "/databases");
            if (!databasesFile.exists()) {
                databasesFile.mkdir();
            }
            File filesFile = new File(appPath + "/files");
            if (!filesFile.exists()) {
                filesFile.mkdir();
            }
            File momentPhotosFile = new File(appPath + "/files/moment_photos");
            if (!momentPhotosFile.exists()) {
                momentPhotosFile.mkdir();
            }
            File sharedPreferencesFile = new File(appPath + "/files/shared_prefs");
            if (!sharedPreferencesFile.exists()) {
                sharedPreferencesFile.mkdir();
            }
            completedTasks++;
        }

        /**
         * Method saving each file locally.
         *
         * @param path where file will be placed.
         * @param inputStream of file.
         */
        private synchronized void saveFile(String path, InputStream inputStream) {
            // Synchronized because several download tasks may call this, which serialises the
            // progress and completedTasks updates.
            byte buffer[] = new byte[1024];
            int length;
            OutputStream output = null;
            File file;
            try {
                file = new File(path);
                // Passing false truncates an existing file, so a restored file fully replaces the
                // local one.
                output = new FileOutputStream(file, false);
                // Copies in 1024-byte chunks until read reports the end of the stream with -1.
                while ((length = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, length);
                }
                progressDialog.setProgress(progressDialog.getProgress() + 1);
                completedTasks++;
            } catch (IOException e) {
                showErrorMessage(R.string.backup_general_error);
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    showErrorMessage(R.string.backup_general_error);
                }
                try {
                    if (output != null) {
                        output.flush();
                        output.close();
                    }
                } catch (IOException e) {
                    showErrorMessage(R.string.backup_general_error);
                }
            }
        }

        /**
         * Method initializing {@link ProgressDialog}.
         */
        private void initializeProgressDialog() {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setTitle(R.string.downloading);
            progressDialog.setMessage(mContext.getResources().getString(R.string.msg_please_wait));
            // The dialog cannot be dismissed by back or outside touch. Cancel only closes the
            // dialog; downloads already started keep running.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Shown as soon as the Builder is constructed, before receiveData is called.
            progressDialog.show();
        }

        /**
         * Method showing information that process of retrieving data from Google Drive
         * finished correctly with positive result.
         */
        private void backupDownloadedSuccessfully() {
            new AlertDialog.Builder(mContext)
                    .setMessage(R.string.backup_download_success)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The callback is optional and runs only after the user confirms the
                            // success message.
                            if(googleDriveBackupCallback != null){
                                googleDriveBackupCallback.onFinish();
                            }
                        }
                    })
                    .setCancelable(false)
                    .show();
        }

        /**
         * Method shown information to user that there is no data to download from Google Drive.
         */
        private void noData() {
            new AlertDialog.Builder(mContext)
                    .setMessage(R.string.backup_no_data)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }

        /**
         * Method showing error message to user.
         *
         * @param messageRes resource id of message to be shown.
         */
        private void showErrorMessage(final int messageRes) {
            // may be called from a background thread, so the dialog is shown on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(mContext)
                            .setMessage(messageRes)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            });
        }

        /**
         * AsyncTask caller class to download file from Drive.
         */
        private class RetrieveDriveFileContentsAsyncTask
                extends AsyncTask<DriveId, Boolean, String> {
            private String filePath;

            public RetrieveDriveFileContentsAsyncTask(String filePath) {
                this.filePath = filePath;
            }

            @Override
            protected String doInBackground(DriveId... params) {
                // await blocks until Drive answers, which is why this runs in doInBackground
                // rather than on the main thread.
                DriveFile file = Drive.DriveApi.getFile(mGoogleApiClient, params[0]);
                DriveApi.DriveContentsResult driveContentsResult =
                        file.open(mGoogleApiClient, DriveFile.MODE_READ_ONLY, null).await();
                if (!driveContentsResult.getStatus().isSuccess()) {
                    // Progress is not advanced on this path, so completedTasks stays below
                    // tasksAmount.
                    showErrorMessage(R.string.backup_general_error);
                    return null;
                }
                DriveContents driveContents = driveContentsResult.getDriveContents();
                saveFile(filePath, driveContents.getInputStream());
                // The contents were opened read-only, so they are released without committing
                // changes.
                driveContents.discard(mGoogleApiClient);
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // Runs on the main thread after each download. Only the call that finds every task
                // counted dismisses the progress dialog and shows the success dialog.
                if (completedTasks == tasksAmount) {
                    progressDialog.dismiss();
                    backupDownloadedSuccessfully();
                }
            }
        }
    }
}
