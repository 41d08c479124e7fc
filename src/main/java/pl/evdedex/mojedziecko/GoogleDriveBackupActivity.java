package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Process;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import org.joda.time.DateTime;

import pl.evdedex.mojedziecko.backup.GoogleDriveBackupHelper;
import pl.evdedex.mojedziecko.backup.GoogleDriveBackupReceiver;
import pl.evdedex.mojedziecko.backup.GoogleDriveBackupSender;
import pl.evdedex.mojedziecko.database.DatabaseHelper;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.BitmapUtils;

/**
 * Sends a backup of the moments (database, settings file, photos) to Google Drive, or restores
 * the newest one. The sender and the receiver show the progress and the result themselves.
 */
public class GoogleDriveBackupActivity extends BaseMojeDzieckoActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final int REQUEST_CODE_RESOLUTION = 3;
    private static final String CHILD_PHOTO_FILE = "moje_dziecko_cropped.jpg";

    @Inject DatabaseHelper databaseHelper;

    private GoogleApiClient googleApiClient;
    private Toolbar toolbar;
    private Button sendButton;
    private Button restoreButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_drive_backup);
        toolbar = findViewById(R.id.toolbar);
        sendButton = findViewById(R.id.backup_send_button);
        restoreButton = findViewById(R.id.backup_restore_button);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBackup();
            }
        });
        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreBackup();
            }
        });
        setButtonsEnabled(false);

        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_FILE)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        googleApiClient.disconnect();
        setButtonsEnabled(false);
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        setButtonsEnabled(true);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        setButtonsEnabled(false);
    }

    /**
     * A failure with a resolution (choosing an account, granting access) lets the user resolve it;
     * the client connects again when that succeeds.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        setButtonsEnabled(false);
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(this, REQUEST_CODE_RESOLUTION);
                return;
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
        Toast.makeText(this, getString(R.string.backup_general_error), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RESOLUTION && resultCode == RESULT_OK) {
            googleApiClient.connect();
        }
    }

    private void setButtonsEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
        restoreButton.setEnabled(enabled);
    }

    private void sendBackup() {
        AnalyticsHelper.send(this, getIdentifier(), "Momenty", "Tap - Kliknięcie", "akcja -> Wysłanie kopii zapasowej");
        // Opening creates database.db on first use; closing writes it out completely before it
        // is copied. It is opened again on the next use.
        databaseHelper.getWritableDatabase();
        databaseHelper.close();

        new GoogleDriveBackupSender.Builder(this, googleApiClient)
                .title(R.string.app_name)
                .backupLocalDatabase(true)
                .backupLocalSharedPreferences(true)
                .addFolder(GoogleDriveBackupHelper.PHOTOS_NAME_KEY)
                .addFilesList(getPhotoPaths(), GoogleDriveBackupHelper.PHOTOS_MIME_TYPE)
                .setGoogleDriveBackupCallback(new GoogleDriveBackupSender.GoogleDriveBackupCallback() {
                    @Override
                    public void onFinish() {
                        settings.setLastBackupDate(new DateTime());
                        finish();
                    }
                })
                .sendData();
    }

    private void restoreBackup() {
        AnalyticsHelper.send(this, getIdentifier(), "Momenty", "Tap - Kliknięcie", "akcja -> Przywrócenie kopii zapasowej");
        // The restored database.db replaces the file, so it must not be open meanwhile.
        databaseHelper.close();

        new GoogleDriveBackupReceiver.Builder(this, googleApiClient)
                .receiveLocalDatabase(true)
                .receiveLocalSharedPreferences(true)
                .setGoogleDriveBackupCallback(new GoogleDriveBackupReceiver.GoogleDriveBackupCallback() {
                    @Override
                    public void onFinish() {
                        restartApplication();
                    }
                })
                .receiveData();
    }

    /**
     * The settings are held in memory by this process and would overwrite the restored settings
     * file, so the app starts anew from its launcher screen in a new process.
     */
    private void restartApplication() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
        Process.killProcess(Process.myPid());
    }

    /**
     * Every moment photo plus the child's photo, when there is one.
     */
    private ArrayList<String> getPhotoPaths() {
        ArrayList<String> paths = new ArrayList<>();
        File[] photos = new File(getFilesDir(), BitmapUtils.MOMENT_PHOTOS_DIR).listFiles();
        if (photos != null) {
            for (File photo : photos) {
                if (photo.isFile() && photo.getName().endsWith(".jpg")) {
                    paths.add(photo.getAbsolutePath());
                }
            }
        }
        File childPhoto = new File(getFilesDir(), CHILD_PHOTO_FILE);
        if (childPhoto.isFile()) {
            paths.add(childPhoto.getAbsolutePath());
        }
        return paths;
    }
}
