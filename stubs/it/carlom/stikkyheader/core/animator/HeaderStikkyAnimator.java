// Stand-in for it.carlom.stikkyheader.core.animator.HeaderStikkyAnimator of StikkyHeader (not
// served): applies the effects of the subclass's AnimatorBuilder to the header as the list
// scrolls.
package it.carlom.stikkyheader.core.animator;

import android.view.View;

public abstract class HeaderStikkyAnimator {

    private View header;
    private AnimatorBuilder animatorBuilder;

    public abstract AnimatorBuilder getAnimatorBuilder();

    public View getHeader() {
        return header;
    }

    /** Called by StikkyHeaderBuilder.build with the header. */
    public void setupAnimator(View header) {
        this.header = header;
        this.animatorBuilder = getAnimatorBuilder();
    }

    /** Called by StikkyHeaderBuilder with the list's scroll offset in pixels. */
    public void onScroll(int scrolled) {
        animatorBuilder.apply(scrolled);
    }
}
