/*
 * Finds the lead text view in the row's view and stores it on the holder; unbind clears it again
 * so the holder keeps no view.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.evdedex.mojedziecko.R;

/**
 * Fills the lead field of the target and clears it on unbind.
 */
public class AdviceLeadViewHolder_ViewBinding implements Unbinder {
  private AdviceLeadViewHolder target;

  public AdviceLeadViewHolder_ViewBinding(AdviceLeadViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a TextView; the string
    // names the field in the message.
    target.lead = Utils.findRequiredViewAsType(source, R.id.lead, "field 'lead'", TextView.class);
  }

  @Override
  public void unbind() {
    AdviceLeadViewHolder target = this.target;
    // Unbind runs once; a second call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lead = null;
  }
}
