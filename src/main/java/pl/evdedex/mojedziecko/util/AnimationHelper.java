/*
 * Fades a view in with the YoYo library over a given time, 700 ms by default.
 */
package pl.evdedex.mojedziecko.util;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * View animations.
 */
public final class AnimationHelper {

    private static final int DEFAULT_FADE_IN_DURATION = 700;

    private AnimationHelper() {
    }

    public static void setFadeInAnimation(View view) {
        setFadeInAnimation(view, DEFAULT_FADE_IN_DURATION);
    }

    public static void setFadeInAnimation(View view, int durationMs) {
        // Made visible first, as a hidden view would animate unseen.
        view.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn).duration(durationMs).playOn(view);
    }
}
