/*
 * Looks up the toolbar, pager and tabs of OrganizerActivity and stores them in its fields, wires
 * the FAB to onFabClicked, and undoes all of it in unbind().
 */
package pl.evdedex.mojedziecko;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

/**
 * Connects the organizer home's views to the activity and its FAB to onFabClicked.
 */
public class OrganizerActivity_ViewBinding implements Unbinder {
  private OrganizerActivity target;

  private View viewFab;

  public OrganizerActivity_ViewBinding(OrganizerActivity target) {
    // The decor view is the root that gets searched, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizerActivity_ViewBinding(final OrganizerActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.organizer_view_pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.organizer_tabs, "field 'tabs'", TabLayout.class);
    // The FAB view is kept only so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.fab, "method 'onFabClicked'");
    viewFab = view;
    // Debouncing drops a second tap that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrganizerActivity target = this.target;
    // A second unbind() throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pager = null;
    target.tabs = null;

    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
