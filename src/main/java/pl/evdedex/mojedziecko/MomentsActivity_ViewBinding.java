/*
 * Wires MomentsActivity's views for ButterKnife. The constructor finds the toolbar, pager and tabs
 * in the source view, which is the window's decor view by default, and routes add-button taps to
 * onAddButtonClicked through a debouncing listener. unbind clears these fields and the listener.
 */
package pl.evdedex.mojedziecko;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MomentsActivity_ViewBinding implements Unbinder {
  private MomentsActivity target;

  private View view2131296342;

  public MomentsActivity_ViewBinding(MomentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MomentsActivity_ViewBinding(final MomentsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is of another type; the quoted text names the field
    // in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.moments_view_pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.moments_tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.add_button, "method 'onAddButtonClicked'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MomentsActivity target = this.target;
    // A second unbind call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pager = null;
    target.tabs = null;

    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
