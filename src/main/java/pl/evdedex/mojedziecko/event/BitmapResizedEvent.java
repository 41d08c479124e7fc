/*
 * Carries one Android Bitmap reference, stored as passed and exposed through a getter.
 */
package pl.evdedex.mojedziecko.event;

import android.graphics.Bitmap;

public class BitmapResizedEvent {

    private Bitmap bitmap;

    public BitmapResizedEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

}
