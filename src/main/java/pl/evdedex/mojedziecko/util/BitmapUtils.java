package pl.evdedex.mojedziecko.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes images to a bounded size and stores moment photos as JPEG files under
 * files/moment_photos, the folder the Drive backup sends and restores.
 */
public class BitmapUtils {

    public static final String MOMENT_PHOTOS_DIR = "moment_photos";
    private static final int JPEG_QUALITY = 90;

    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    /**
     * Decodes the image at the uri (file or content), halving it while both sides stay at least
     * maxSize: a 4000x3000 photo with maxSize 1024 decodes at 2000x1500.
     */
    public Bitmap decodeSampledBitmap(Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream boundsStream = openStream(uri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            boundsStream.close();
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxSize && options.outHeight / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        InputStream stream = openStream(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode image " + uri);
            }
            return bitmap;
        } finally {
            stream.close();
        }
    }

    /**
     * Writes the bitmap as a new uniquely named JPEG in files/moment_photos and returns its
     * absolute path.
     */
    public String saveMomentPhoto(Bitmap bitmap) throws IOException {
        File dir = new File(context.getFilesDir(), MOMENT_PHOTOS_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = File.createTempFile("moment_", ".jpg", dir);
        saveJpeg(bitmap, file);
        return file.getAbsolutePath();
    }

    public static void saveJpeg(Bitmap bitmap, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Cannot write " + file);
            }
        } finally {
            out.close();
        }
    }

    private InputStream openStream(Uri uri) throws IOException {
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new IOException("Cannot open " + uri);
        }
        return stream;
    }
}
