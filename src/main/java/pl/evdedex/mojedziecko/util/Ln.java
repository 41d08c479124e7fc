/*
 * Sends debug, info, warning and error messages to android.util.Log under the one tag
 * "MojeDziecko", so logcat can filter all of the app's output by that tag.
 */
package pl.evdedex.mojedziecko.util;

import android.util.Log;

/**
 * Static logger writing to logcat under one tag.
 */
public final class Ln {

    private static final String TAG = "MojeDziecko";

    private Ln() {
    }

    public static void d(String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log; every
        // other method here does the same.
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void w(String message, Throwable throwable) {
        Log.w(TAG, String.valueOf(message), throwable);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
