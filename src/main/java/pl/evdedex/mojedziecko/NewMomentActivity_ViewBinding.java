/*
 * Binds toolbar and pager by finding required views by id in the decor view or a given view,
 * casting each to its type. unbind nulls both fields and throws if it is called a second time.
 */
package pl.evdedex.mojedziecko;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewMomentActivity_ViewBinding implements Unbinder {
  private NewMomentActivity target;

  @UiThread
  public NewMomentActivity_ViewBinding(NewMomentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMomentActivity_ViewBinding(NewMomentActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has another type, and the quoted name
    // identifies the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.add_moment_view_pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMomentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind throw IllegalStateException.
    this.target = null;

    target.toolbar = null;
    target.pager = null;
  }
}
