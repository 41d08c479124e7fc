package pl.evdedex.mojedziecko.asynctasks;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.event.BitmapProcessedEvent;
import pl.evdedex.mojedziecko.util.BitmapUtils;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.Ln;

/**
 * Turns a picked or cropped image into a moment photo file off the main thread, then posts
 * BitmapProcessedEvent with its path, or with null when the image could not be read or saved.
 */
public class BitmapUtilsAsync extends AsyncTask<Void, Void, String> {

    private static final int MAX_PHOTO_SIZE = 1024;

    @Inject BitmapUtils bitmapUtils;
    @Inject EventBus bus;

    private final Uri uri;

    public BitmapUtilsAsync(Uri uri) {
        Injector.inject(this);
        this.uri = uri;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            Bitmap bitmap = bitmapUtils.decodeSampledBitmap(uri, MAX_PHOTO_SIZE);
            return bitmapUtils.saveMomentPhoto(bitmap);
        } catch (Exception e) {
            Ln.d("BitmapUtilsAsync: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        bus.post(new BitmapProcessedEvent(path));
    }
}
