/*
 * Converts density-independent units to pixels and reads the screen width, both from the display
 * metrics of the context's resources.
 */
package pl.evdedex.mojedziecko.util;

import android.content.Context;

/**
 * Screen measurements.
 */
public final class DisplayHelper {

    private DisplayHelper() {
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, returned as 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
