/*
 * Assigns the fragment's title field from the TextView with id title when binding and nulls it on
 * unbind; the target is cleared first, so a second unbind throws IllegalStateException.
 */
package pl.evdedex.mojedziecko.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.evdedex.mojedziecko.R;

public class DashboardAdviceFragment_ViewBinding implements Unbinder {
  private DashboardAdviceFragment target;

  public DashboardAdviceFragment_ViewBinding(DashboardAdviceFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardAdviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
