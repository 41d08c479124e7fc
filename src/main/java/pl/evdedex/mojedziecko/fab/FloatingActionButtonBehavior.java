/*
 * Keeps a clans FloatingActionButton above any Snackbar that overlaps it inside a
 * CoordinatorLayout. layoutDependsOn registers Snackbar layouts as dependencies, so the
 * coordinator calls back whenever one moves or is removed. Each callback recomputes the needed
 * upward offset from every overlapping snackbar and applies it. The offset slides in with an
 * animation when it changes by exactly one snackbar height, and is set directly otherwise. The
 * last applied offset is kept in mTranslationY so unchanged values are skipped.
 */
package pl.evdedex.mojedziecko.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

/**
 * Moves the clans floating action button up to make room for a Snackbar.
 */
public class FloatingActionButtonBehavior extends CoordinatorLayout.Behavior {

	/**
	 * Last offset applied to the button; starts at 0 and is compared against new values to skip
	 * redundant updates.
	 */
	private float mTranslationY;

	public FloatingActionButtonBehavior(Context context, AttributeSet attrs) {
	}

	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
		return dependency instanceof Snackbar.SnackbarLayout;
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
		if (child instanceof FloatingActionButton && dependency instanceof Snackbar.SnackbarLayout) {
			updateTranslation(parent, child, dependency);
		}

		// Reports the child's layout as unchanged, since only its translation is altered.
		return false;
	}

	@Override
	public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
		if (child instanceof FloatingActionButton && dependency instanceof Snackbar.SnackbarLayout) {
			updateTranslation(parent, child, dependency);
		}
	}

	private void updateTranslation(CoordinatorLayout parent, View child, View dependency) {
		float translationY = getTranslationY(parent, child);
		if (translationY != mTranslationY) {
			// Make sure that any current animation is cancelled
			ViewCompat.animate(child).cancel();
			// Now update the translation Y
			if (Math.abs(translationY - mTranslationY) == dependency.getHeight()) {
				ViewCompat.animate(child)
						  .translationY(translationY)
						  .setListener(null);
			} else {
				ViewCompat.setTranslationY(child, translationY);
			}
			mTranslationY = translationY;
		}
	}

	/**
	 * Returns the most negative (translationY - height) over overlapping snackbars, never above 0;
	 * a 48px bar at translation 0 gives -48, and no overlapping bar gives 0.
	 */
	private float getTranslationY(CoordinatorLayout parent, View child) {
		// Reset the translation to 0 first
		float minOffset = 0;
		final List<View> dependencies = parent.getDependencies(child);
		for (int i = 0, z = dependencies.size(); i < z; i++) {
			final View view = dependencies.get(i);
			if (view instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(child, view)) {
				minOffset = Math.min(minOffset,
						ViewCompat.getTranslationY(view) - view.getHeight());
			}
		}

		return minOffset;
	}
}
