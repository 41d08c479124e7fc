// Stand-in for it.carlom.stikkyheader.core.animator.AnimatorBuilder of StikkyHeader (not served):
// the views of the header that move at half the scroll speed (vertical parallax).
package it.carlom.stikkyheader.core.animator;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimatorBuilder {

    private final List<View> parallaxViews = new ArrayList<>();

    private AnimatorBuilder() {
    }

    public static AnimatorBuilder create() {
        return new AnimatorBuilder();
    }

    public AnimatorBuilder applyVerticalParallax(View view) {
        parallaxViews.add(view);
        return this;
    }

    /** The header moves up by the scroll; these views move back down by half of it. */
    void apply(int scrolled) {
        for (View view : parallaxViews) {
            view.setTranslationY(scrolled / 2f);
        }
    }
}
