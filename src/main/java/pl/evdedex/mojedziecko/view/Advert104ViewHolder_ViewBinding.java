/*
 * ButterKnife binder that looks up the holder's container and label by id when it is constructed
 * and sets them to null on unbind. A lookup fails if a view is missing or has the wrong type, and
 * a second unbind throws because the first one clears the target.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.evdedex.mojedziecko.R;

public class Advert104ViewHolder_ViewBinding implements Unbinder {
  private Advert104ViewHolder target;

  public Advert104ViewHolder_ViewBinding(Advert104ViewHolder target, View source) {
    this.target = target;

    target.advertContainer = Utils.findRequiredViewAsType(source, R.id.section_holder_layout, "field 'advertContainer'", LinearLayout.class);
    target.advertLabel = Utils.findRequiredViewAsType(source, R.id.advert_label, "field 'advertLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    Advert104ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertContainer = null;
    target.advertLabel = null;
  }
}
