/*
 * Looks up the header title view by id for MomentListAdapter.ViewHolderHeader through ButterKnife,
 * and releases it again on unbind.
 */
package pl.evdedex.mojedziecko.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.evdedex.mojedziecko.R;

public class MomentListAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private MomentListAdapter.ViewHolderHeader target;

  public MomentListAdapter$ViewHolderHeader_ViewBinding(MomentListAdapter.ViewHolderHeader target,
      View source) {
    this.target = target;

    // Throws if the inflated header has no R.id.header_title or that view is not a TextView, and
    // names the field in the message.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MomentListAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
  }
}
