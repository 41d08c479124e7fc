/*
 * Butter Knife binding for AdviceListAdapter.ViewHolder: the constructor finds the item_label
 * TextView in the row and stores it on the holder, and unbind clears that reference.
 */
package pl.evdedex.mojedziecko.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.evdedex.mojedziecko.R;

public class AdviceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdviceListAdapter.ViewHolder target;

  public AdviceListAdapter$ViewHolder_ViewBinding(AdviceListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a TextView, and names the field in the message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    AdviceListAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
