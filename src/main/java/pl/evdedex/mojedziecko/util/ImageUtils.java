package pl.evdedex.mojedziecko.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns image files: by their EXIF orientation before cropping, and by a number of degrees when a
 * moment's photo is saved rotated.
 */
public class ImageUtils {

    private final Context context;

    public ImageUtils(Context context) {
        this.context = context;
    }

    /**
     * Rewrites a file image upright according to its EXIF orientation and resets the tag, so the
     * crop screen and the saved photo show it as it was taken. A content uri (a gallery image)
     * belongs to another app and is left as it is. Failures are only logged.
     */
    public static void normalizeImageForUri(Context context, Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return;
        }
        try {
            String path = uri.getPath();
            ExifInterface exif = new ExifInterface(path);
            int degrees;
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    return;
            }
            rotateInto(BitmapFactory.decodeFile(path), degrees, new File(path));
            ExifInterface rotated = new ExifInterface(path);
            rotated.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            rotated.saveAttributes();
        } catch (IOException | RuntimeException e) {
            Ln.d("normalizeImageForUri: " + e.getMessage());
        }
    }

    /**
     * Rewrites the image file at fileUri turned clockwise by degrees; 450 turns it like 90.
     */
    public void rotateBitmapByDegreess(Uri fileUri, int degrees) throws IOException {
        if (degrees % 360 == 0) {
            return;
        }
        Bitmap source;
        InputStream stream = context.getContentResolver().openInputStream(fileUri);
        try {
            source = BitmapFactory.decodeStream(stream);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
        rotateInto(source, degrees, new File(fileUri.getPath()));
    }

    private static void rotateInto(Bitmap source, int degrees, File file) throws IOException {
        if (source == null) {
            throw new IOException("Cannot decode " + file);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        BitmapUtils.saveJpeg(rotated, file);
    }
}
