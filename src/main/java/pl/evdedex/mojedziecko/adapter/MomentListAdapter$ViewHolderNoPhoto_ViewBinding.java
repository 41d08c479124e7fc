/*
 * Assigns the description, date and share views of MomentListAdapter.ViewHolderNoPhoto by id from
 * the inflated row. unbind later nulls them so the holder stops pointing at those views.
 */
package pl.evdedex.mojedziecko.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.evdedex.mojedziecko.R;

public class MomentListAdapter$ViewHolderNoPhoto_ViewBinding implements Unbinder {
  private MomentListAdapter.ViewHolderNoPhoto target;

  public MomentListAdapter$ViewHolderNoPhoto_ViewBinding(MomentListAdapter.ViewHolderNoPhoto target,
      View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.create_date, "field 'date'", TextView.class);
    target.shareMoment = Utils.findRequiredViewAsType(source, R.id.share_container, "field 'shareMoment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MomentListAdapter.ViewHolderNoPhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a second unbind call hits the null check
    // above and throws instead of running twice.
    this.target = null;

    target.description = null;
    target.date = null;
    target.shareMoment = null;
  }
}
