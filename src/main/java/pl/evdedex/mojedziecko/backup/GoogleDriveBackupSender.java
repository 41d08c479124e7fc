/*
 * Uploads a backup of the app's database file, its settings XML and a list of local files to a new
 * folder in the Google Drive root, then deletes older root entries and reports the outcome in
 * dialogs. The Builder holds all configuration and run state: its constructor shows a horizontal
 * progress dialog, its setters collect options, and sendData starts a chain of asynchronous Drive
 * callbacks. Control passes from creating the top folder, to one subfolder per name, to one upload
 * per file, and each step starts the next from its result callback. Each counted step advances
 * completedTasks and the progress bar, and when the count reaches tasksAmount the cleanup query
 * runs. A failed step shows an error alert and stops only its own branch.
 */
package pl.evdedex.mojedziecko.backup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SortOrder;
import com.google.android.gms.drive.query.SortableField;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.service.SettingsService;

/**
 * Thin handle returned to callers; all work and state live in its Builder.
 */
public class GoogleDriveBackupSender
{
    private final Builder builder;

    private GoogleDriveBackupSender(Builder builder)
    {
        this.builder = builder;
    }

    public final Builder getBuilder()
    {
        return builder;
    }

    /**
     * Called only after the user presses OK on the success alert, not at the moment the last
     * upload finishes.
     */
    public interface GoogleDriveBackupCallback
    {
        void onFinish();
    }

    /**
     * Needs a Context that can show dialogs, because the constructor shows the progress dialog at
     * once. All options must be set before sendData, since sendData fixes the progress maximum
     * from tasksAmount.
     */
    public static class Builder
    {
        private Context mContext;
        private GoogleApiClient mGoogleApiClient;
        private CharSequence mTitle;
        private ProgressDialog progressDialog;
        /**
         * When sendData runs, each flag set to true appends a fixed subfolder name to folders.
         */
        private boolean doLocalDatabaseBackup;
        private boolean doLocalSharedPreferencesBackup;
        /**
         * Names of subfolders to create under the backup folder. Only database, preferences and
         * photos trigger uploads, so any other name becomes an empty folder.
         */
        private ArrayList<String> folders;
        /**
         * These paths are uploaded only into a subfolder named photos, so they also need
         * addFolder("photos").
         */
        private ArrayList<String> filesPaths;
        /**
         * Counts the top folder creation plus each successful file upload. Subfolder creations are
         * not counted.
         */
        private int completedTasks;
        /**
         * Starts at 1 for the top backup folder, and each enabled flag and each file adds one.
         * Example: database and preferences enabled plus addFilesList with two paths gives 1 + 1 +
         * 1 + 2 = 5.
         */
        private int tasksAmount = 1;
        private String appPath;
        private String filesMimeType;
        private GoogleDriveBackupCallback googleDriveBackupCallback;

        public Builder(Context context, GoogleApiClient googleApiClient)
        {
            this.mContext = context;
            this.mGoogleApiClient = googleApiClient;

            // The app's private data directory, used to build the shared preferences file path.
            appPath = context.getApplicationInfo().dataDir;
            doLocalDatabaseBackup = false;
            doLocalSharedPreferencesBackup = false;

            folders = new ArrayList<String>();
            filesPaths = new ArrayList<String>();

            // The dialog becomes visible here, before any backup work has started.
            initializeProgressDialog();
        }

        public Builder setGoogleDriveBackupCallback(GoogleDriveBackupCallback callback)
        {
            googleDriveBackupCallback = callback;

            return this;
        }

        public Builder title(int titleId)
        {
            return title(mContext.getText(titleId));
        }

        public Builder title(final CharSequence title)
        {
            mTitle = title;

            return this;
        }

        /**
         * Passing false leaves tasksAmount unchanged. When enabled, the database file counts as
         * one upload task.
         */
        public Builder backupLocalDatabase(boolean enabled)
        {
            doLocalDatabaseBackup = enabled;

            if(enabled)
            {
                tasksAmount++;
            }

            return this;
        }

        /**
         * When enabled, the preferences XML counts as one upload task.
         */
        public Builder backupLocalSharedPreferences(boolean enabled)
        {
            doLocalSharedPreferencesBackup = enabled;

            if(enabled)
            {
                tasksAmount++;
            }

            return this;
        }

        /**
         * Adds single folder to backup
         * @param folder
         * @return Builder instance
         */
        public Builder addFolder(final String folder)
        {
            // Only creates a subfolder. It adds no task, because subfolder creation is not counted
            // toward completion.
            folders.add(folder);

            return this;
        }

        /**
         * Adds list of folders to backup
         * @param foldersList
         * @return Builder instance
         */
        public Builder addFoldersList(ArrayList<String> foldersList)
        {
            folders.addAll(foldersList);

            return this;
        }

        /**
         * Adds single file to backup
         * @param file
         * @return Builder instance
         */
        public Builder addFile(String file)
        {
            filesPaths.add(file);
            // One task per file, completed when that file's upload callback succeeds.
            tasksAmount++;

            return this;
        }

        /**
         * Adds list of files to backup
         * @param filesPaths
         * @return Builder instance
         */
        public Builder addFilesList(ArrayList<String> filesPaths, String mimeType)
        {
            this.filesPaths.addAll(filesPaths);

            // A single MIME type is applied to every path in filesPaths, and a later call replaces
            // it.
            filesMimeType = mimeType;

            tasksAmount += this.filesPaths.size();

            return this;
        }

        /**
         * Builds a {@link GoogleDriveBackupSender} with the specified options.
         *
         */
        public GoogleDriveBackupSender build()
        {
            return new GoogleDriveBackupSender(this);
        }

        /**
         * Builds a {@link GoogleDriveBackupSender} with the specified options and starts sending a backup to Google Drive
         *
         */
        public GoogleDriveBackupSender sendData()
        {
            final GoogleDriveBackupSender googleDriveBackupSender = build();

            // The maximum is set here because tasksAmount only reaches its final value after all
            // options are applied.
            progressDialog.setMax(tasksAmount);

            // Returns before any Drive request completes; the rest of the work runs in result
            // callbacks.
            createAppFolders();

            return googleDriveBackupSender;
        }

        private void createAppFolders()
        {
            // These names match the checks in createFolder, which upload files only for these
            // subfolders.
            if(doLocalDatabaseBackup)
            {
                folders.add("database");
            }

            if(doLocalSharedPreferencesBackup)
            {
                folders.add("preferences");
            }

            // A new top folder is created under the Drive root on every run, so each backup gets
            // its own folder.
            MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                    .setTitle("Aplikacja " + mTitle + " - Kopia zapasowa")
                    .build();

            Drive.DriveApi.getRootFolder(mGoogleApiClient).createFolder(mGoogleApiClient, changeSet).setResultCallback(new ResultCallback<DriveFolder.DriveFolderResult>()
            {
                @Override
                public void onResult(DriveFolder.DriveFolderResult result)
                {
                    if(!result.getStatus().isSuccess())
                    {
                        showErrorMessage(R.string.backup_general_error);

                        return;
                    }

                    DriveId folderId = result.getDriveFolder().getDriveId();
                    DriveFolder parentFolder = Drive.DriveApi.getFolder(mGoogleApiClient, folderId);

                    // Counts the top folder as the first of the tasksAmount tasks.
                    progressDialog.setProgress(progressDialog.getProgress() + 1);

                    completedTasks++;

                    // All subfolder requests start together and may finish in any order, and each
                    // one uploads only its own files.
                    for(String folder : folders)
                    {
                        createFolder(parentFolder, folder);
                    }
                }
            });
        }

        private void createFolder(final DriveFolder parentFolder, final String folder)
        {
            MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                    .setTitle(folder)
                    .build();

            parentFolder.createFolder(mGoogleApiClient, changeSet).setResultCallback(new ResultCallback<DriveFolder.DriveFolderResult>()
            {
                @Override
                public void onResult(DriveFolder.DriveFolderResult result)
                {
                    if(!result.getStatus().isSuccess())
                    {
                        showErrorMessage(R.string.backup_general_error);

                        return;
                    }

                    // Inside each block below, the local DriveFolder named folder shadows the
                    // folder name string from the enclosing method.
                    if(folder.equals("database") && doLocalDatabaseBackup)
                    {
                        DriveId folderId = result.getDriveFolder().getDriveId();
                        DriveFolder folder = Drive.DriveApi.getFolder(mGoogleApiClient, folderId);

                        // The database file keeps its own name, database.db, as its Drive title.
                        String filePath = mContext.getDatabasePath("database.db").toString();

                        createFile(folder, filePath, "text/plain");
                    }

                    if(folder.equals("preferences") && doLocalSharedPreferencesBackup)
                    {
                        DriveId folderId = result.getDriveFolder().getDriveId();
                        DriveFolder folder = Drive.DriveApi.getFolder(mGoogleApiClient, folderId);

                        // Builds dataDir/shared_prefs/SettingsService.xml, the file Android uses
                        // for shared preferences named after SettingsService.
                        String filePath = appPath + "/shared_prefs/" + SettingsService.class.getSimpleName() + ".xml";

                        createFile(folder, filePath, "text/xml");
                    }

                    // Each path in filesPaths becomes a separate upload with the shared
                    // filesMimeType.
                    if(folder.equals("photos"))
                    {
                        DriveId folderId = result.getDriveFolder().getDriveId();
                        DriveFolder folder = Drive.DriveApi.getFolder(mGoogleApiClient, folderId);

                        for(String filePath : filesPaths)
                        {
                            createFile(folder, filePath, filesMimeType);
                        }
                    }
                }
            });
        }

        private void createFile(final DriveFolder folder, final String pathToFile, final String mimeType)
        {
            // Requests empty Drive contents first. The local file is copied into them before the
            // file entry is created.
            Drive.DriveApi.newDriveContents(mGoogleApiClient).setResultCallback(new ResultCallback<DriveApi.DriveContentsResult>()
            {
                @Override
                public void onResult(DriveApi.DriveContentsResult result)
                {
                    if(!result.getStatus().isSuccess())
                    {
                        showErrorMessage(R.string.backup_general_error);

                        return;
                    }

                    DriveContents driveContents = result.getDriveContents();

                    FileInputStream fileInputStream = null;

                    try
                    {
                        // Reads the whole file into memory in 1024-byte chunks, then writes it to
                        // the Drive contents in a single call.
                        fileInputStream = new FileInputStream(pathToFile);

                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                        byte[] data = new byte[1024];

                        int i;

                        while((i = fileInputStream.read(data, 0, data.length)) != -1)
                        {
                            byteArrayOutputStream.write(data, 0, i);
                        }

                        byteArrayOutputStream.flush();

                        OutputStream output = driveContents.getOutputStream();

                        output.write(byteArrayOutputStream.toByteArray());
                    }
                    catch(FileNotFoundException e)
                    {
                        // A missing or unreadable file is only logged. The Drive file is still
                        // created below with whatever bytes were written, possibly none.
                        e.printStackTrace();
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                    }

                    // Uses the text after the last slash as the Drive title, so /sdcard/pics/a.jpg
                    // gives a.jpg. A path without a slash is used whole, because lastIndexOf
                    // returns -1 and the substring starts at 0.
                    String filename = pathToFile.substring(pathToFile.lastIndexOf("/") + 1);

                    MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                            .setMimeType(mimeType)
                            .setTitle(filename)
                        .build();

                    folder.createFile(mGoogleApiClient, changeSet, driveContents).setResultCallback(new ResultCallback<DriveFolder.DriveFileResult>()
                    {
                        @Override
                        public void onResult(DriveFolder.DriveFileResult result)
                        {
                            if(!result.getStatus().isSuccess())
                            {
                                showErrorMessage(R.string.backup_general_error);

                                return;
                            }

                            // Progress and completedTasks are shared by every upload callback, and
                            // each success adds exactly one.
                            progressDialog.setProgress(progressDialog.getProgress() + 1);

                            completedTasks++;

                            // Only the upload that brings the count to tasksAmount starts cleanup.
                            // Example: with tasksAmount 3, the top folder plus two uploads reach
                            // 3.
                            if(completedTasks == tasksAmount)
                            {
                                searchPreviousBackupFiles();
                            }
                        }
                    });
                }
            });
        }

        /**
         * Deletes one older Drive entry. Each successful deletion dismisses the progress dialog
         * and shows the success alert.
         */
        private void deletePreviousBackup(DriveFolder folder)
        {
            folder.delete(mGoogleApiClient).setResultCallback(new ResultCallback<Status>()
            {
                @Override
                public void onResult(Status status)
                {
                    if(!status.isSuccess())
                    {
                        showErrorMessage(R.string.backup_general_error);

                        return;
                    }

                    // The progress dialog is closed only on this success path; on failure it stays
                    // open behind the error alert.
                    progressDialog.dismiss();

                    backupSentSuccessfully();
                }
            });
        }

        /**
         * Runs once, after every counted task has succeeded.
         */
        private void searchPreviousBackupFiles()
        {
            DriveFolder rootFolder = Drive.DriveApi.getRootFolder(mGoogleApiClient);

            // The query has no filter, so it lists every child of the Drive root, newest created
            // first.
            SortOrder sortOrder = new SortOrder.Builder().addSortDescending(SortableField.CREATED_DATE).build();

            Query query = new Query.Builder().setSortOrder(sortOrder).build();

            rootFolder.queryChildren(mGoogleApiClient, query).setResultCallback(new ResultCallback<DriveApi.MetadataBufferResult>()
            {
                @Override
                public void onResult(DriveApi.MetadataBufferResult result)
                {
                    if(!result.getStatus().isSuccess())
                    {
                        showErrorMessage(R.string.backup_general_error);

                        return;
                    }

                    // Newest entry (index 0) is kept, all older ones are deleted
                    for(int i = 0; i < result.getMetadataBuffer().getCount(); i++)
                    {
                        if (i > 0)
                        {
                            Metadata metadata = result.getMetadataBuffer().get(i);
                            DriveId folderId = metadata.getDriveId();
                            DriveFolder folder = Drive.DriveApi.getFolder(mGoogleApiClient, folderId);

                            deletePreviousBackup(folder);
                        }
                    }

                    // With no older backup to delete, success is shown here.
                    if(result.getMetadataBuffer().getCount() <= 1)
                    {
                        progressDialog.dismiss();
                        backupSentSuccessfully();
                    }
                }
            });
        }

        private void initializeProgressDialog()
        {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setTitle(R.string.sending);
            progressDialog.setMessage(mContext.getResources().getString(R.string.msg_please_wait));
            // Not cancelable, so Back and outside touches leave it open.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Only hides the dialog. Drive requests that have already started keep running
                    // and can still show alerts.
                    dialog.dismiss();
                }
            });

            // Shown from the Builder constructor, so it is visible before sendData is called.
            progressDialog.show();
        }

        /**
         * The final alert is not cancelable, so the optional callback runs only when OK is
         * pressed.
         */
        private void backupSentSuccessfully()
        {
            new AlertDialog.Builder(mContext)
                    .setMessage(R.string.backup_send_success)
                    .setPositiveButton(android.R.string.ok,
                            new android.content.DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();

                                    // The callback is optional; without one, OK only closes the
                                    // alert.
                                    if(googleDriveBackupCallback != null)
                                    {
                                        googleDriveBackupCallback.onFinish();
                                    }
                                }
                            })
                    .setCancelable(false)
                    .show();
        }

        /**
         * Reports a failed step. The progress dialog is not dismissed here, and no later step of
         * the failed branch runs.
         */
        private void showErrorMessage(int textId)
        {
            new AlertDialog.Builder(mContext)
                    .setMessage(textId)
                    .setPositiveButton(android.R.string.ok,
                            new android.content.DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                }
                            })
                    .setCancelable(false)
                    .show();
        }
    }
}
