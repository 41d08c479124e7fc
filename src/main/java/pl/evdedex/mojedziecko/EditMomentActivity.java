package pl.evdedex.mojedziecko;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.evdedex.mojedziecko.event.BitmapProcessedEvent;
import pl.evdedex.mojedziecko.event.DeletePhotoRequestEvent;
import pl.evdedex.mojedziecko.event.NewMomentSelectedPhotoEvent;
import pl.evdedex.mojedziecko.fragment.NewMomentCreateFragment;
import pl.evdedex.mojedziecko.model.Moment;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;

/**
 * Edits the moment passed under "moment_key" in NewMomentCreateFragment's edit mode. The fragment
 * saves or deletes the moment and sets this activity's result itself. Home is left to the
 * fragment (no onOptionsItemSelected here), which drops a newly picked photo and closes the screen.
 */
public class EditMomentActivity extends BaseMojeDzieckoActivity {

    private String pathToImage;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_moment);
        toolbar = findViewById(R.id.toolbar);

        if (savedInstanceState == null) {
            Moment moment = (Moment) getIntent().getSerializableExtra("moment_key");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.edit_moment_container, NewMomentCreateFragment.newInstance(moment, true))
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        bus.register(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_white);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BitmapProcessedEvent event) {
        if (!TextUtils.isEmpty(event.getImagePath())) {
            pathToImage = event.getImagePath();
            bus.post(new NewMomentSelectedPhotoEvent(event.getImagePath()));
        } else {
            Toast.makeText(this, getString(R.string.photo_save_error), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeletePhotoRequestEvent event) {
        deletePhoto();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsHelper.send(this, getIdentifier(), "Momenty", "Tap - Kliknięcie", "powrót do pojedynczego momentu");
        // Leaving without saving drops the photo picked during this edit.
        deletePhoto();
    }

    /**
     * Deletes the photo processed during this edit, if any.
     */
    public void deletePhoto() {
        if (!TextUtils.isEmpty(pathToImage)) {
            File file = new File(pathToImage);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
