/*
 * Binds MomentsTutorialActivity's pager, page indicator and next button for ButterKnife, and
 * routes the button's debounced clicks to nextButtonClicked. unbind nulls these fields and removes
 * the listener, and a second call throws.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

public class MomentsTutorialActivity_ViewBinding implements Unbinder {
  private MomentsTutorialActivity target;

  /**
   * Held so unbind can remove the click listener from the same next button.
   */
  private View view2131296908;

  public MomentsTutorialActivity_ViewBinding(MomentsTutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MomentsTutorialActivity_ViewBinding(final MomentsTutorialActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
    // One lookup serves both the nextButton field and the click binding; the quoted text names
    // both in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'nextButtonClicked'");
    // Checks that the found view is a Button and fails with the field name otherwise.
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MomentsTutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.circlePageIndicator = null;
    target.nextButton = null;

    view2131296908.setOnClickListener(null);
    view2131296908 = null;
  }
}
