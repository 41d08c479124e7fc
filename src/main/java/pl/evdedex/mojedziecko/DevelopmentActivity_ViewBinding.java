/*
 * Binds the toolbar, view pager and tab layout to the activity's fields by resource id, failing at
 * once if any of them is missing or has another type. unbind clears the three fields and throws if
 * it is called a second time, because the target has already been dropped.
 */
package pl.evdedex.mojedziecko;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class DevelopmentActivity_ViewBinding implements Unbinder {
  private DevelopmentActivity target;

  public DevelopmentActivity_ViewBinding(DevelopmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevelopmentActivity_ViewBinding(DevelopmentActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.content_activity_toolbar, "field 'toolbar'", Toolbar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.content_activity_view_pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.content_activity_tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    DevelopmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pager = null;
    target.tabs = null;
  }
}
