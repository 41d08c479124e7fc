package pl.evdedex.mojedziecko;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.event.ExternalStoragePermissionEvent;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Base of the application's screens: injects the settings and the event bus before a subclass's
 * onCreate continues, and reports each screen's start and stop to analytics.
 */
public class BaseMojeDzieckoActivity extends AppCompatActivity {

    @Inject SettingsService settings;
    @Inject EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, so that fragments restored there already find the fields set.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MojeDzieckoApplication.getInstance().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MojeDzieckoApplication.getInstance().activityStop(this);
    }

    /**
     * The moment screens ask for the storage permission on their activity; a grant reaches them
     * as ExternalStoragePermissionEvent.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                bus.post(new ExternalStoragePermissionEvent());
            }
        }
    }

    /**
     * The name analytics hits from this screen are attributed to.
     */
    public String getIdentifier() {
        return getClass().getSimpleName();
    }
}
