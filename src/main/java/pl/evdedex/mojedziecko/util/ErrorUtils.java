/*
 * Gives feedback for an invalid form field: a delayed shake animation, an error marker and a
 * device vibration. Every overload returns `false`, so a validating caller can return the call's
 * result directly as a failure.
 */
package pl.evdedex.mojedziecko.util;

import android.content.Context;
import android.os.Vibrator;
import android.widget.Chronometer;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import pl.evdedex.mojedziecko.R;

public class ErrorUtils {
    /**
     * Vibration length, shake duration and shake start delay, all in milliseconds.
     */
    private static long VIBRATE = 400;
    private static long DURATION = 250;
    private static long DELAY = 125;

    public static boolean setError(Context ctx, TextInputLayout inputLayout, String message) {

        YoYo.with(Techniques.Shake)
                .duration(DURATION)
                .delay(DELAY)
                .playOn(inputLayout);

        inputLayout.setError(message);
        ((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE);
        return false;
    }

    public static boolean setError(Context ctx, MaterialSpinner spinner, String message) {

        YoYo.with(Techniques.Shake)
                .duration(DURATION)
                .delay(DELAY)
                .playOn(spinner);

        spinner.setError(message);
        ((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE);
        return false;
    }

    /**
     * Chronometers have no error text, so each one is turned red instead. The device vibrates once
     * per chronometer. With no arguments, nothing happens and `false` is still returned.
     */
    public static boolean setError(Context ctx, Chronometer... chronometers) {
        for (Chronometer chronometer: chronometers) {
            YoYo.with(Techniques.Shake)
                    .duration(DURATION)
                    .delay(DELAY)
                    .playOn(chronometer);

            chronometer.setTextColor(ctx.getResources().getColor(R.color.holo_red_dark));
            ((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE);
        }

        return false;
    }
}
