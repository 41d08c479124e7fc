// Stand-in for it.carlom.stikkyheader.core.StikkyHeaderBuilder of StikkyHeader (not served): a
// header laid over the top of a RecyclerView. The list gets a top padding of the header's height
// so its first item starts below the header, and the header moves up with the list's scroll,
// with the animator's effects applied as it goes.
package it.carlom.stikkyheader.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import it.carlom.stikkyheader.core.animator.HeaderStikkyAnimator;

public class StikkyHeaderBuilder {

    private final RecyclerView recyclerView;
    private View header;
    private HeaderStikkyAnimator animator;

    private StikkyHeaderBuilder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static StikkyHeaderBuilder stickTo(RecyclerView recyclerView) {
        return new StikkyHeaderBuilder(recyclerView);
    }

    /** The header is the view with the given id inside the container. */
    public StikkyHeaderBuilder setHeader(int headerId, ViewGroup container) {
        this.header = container.findViewById(headerId);
        return this;
    }

    public StikkyHeaderBuilder animator(HeaderStikkyAnimator animator) {
        this.animator = animator;
        return this;
    }

    public void build() {
        final View stickyHeader = header;
        final HeaderStikkyAnimator headerAnimator = animator;
        headerAnimator.setupAnimator(stickyHeader);
        recyclerView.setClipToPadding(false);
        stickyHeader.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int height = bottom - top;
            if (recyclerView.getPaddingTop() != height) {
                recyclerView.setPadding(recyclerView.getPaddingLeft(), height, recyclerView.getPaddingRight(),
                        recyclerView.getPaddingBottom());
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                int scrolled = list.computeVerticalScrollOffset();
                stickyHeader.setTranslationY(-scrolled);
                headerAnimator.onScroll(scrolled);
            }
        });
    }
}
