/*
 * ButterKnife binder for AdvertViewHolder: the constructor resolves the container and label as
 * typed views and the divider as a plain View, and fails if any id is absent from the source
 * layout. unbind clears all three fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.evdedex.mojedziecko.R;

public class AdvertViewHolder_ViewBinding implements Unbinder {
  private AdvertViewHolder target;

  public AdvertViewHolder_ViewBinding(AdvertViewHolder target, View source) {
    this.target = target;

    target.advertContainer = Utils.findRequiredViewAsType(source, R.id.section_holder_layout, "field 'advertContainer'", LinearLayout.class);
    target.advertLabel = Utils.findRequiredViewAsType(source, R.id.advert_label, "field 'advertLabel'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.item_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    AdvertViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertContainer = null;
    target.advertLabel = null;
    target.divider = null;
  }
}
