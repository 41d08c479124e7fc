/*
 * ButterKnife binder that fills the label and container of an AdviceAdvertViewHolder from its item
 * view; each lookup fails if the id is missing or the view has the wrong type. unbind sets both
 * fields and its own target reference to null, so it works once and throws IllegalStateException
 * on any later call.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.evdedex.mojedziecko.R;

public class AdviceAdvertViewHolder_ViewBinding implements Unbinder {
  private AdviceAdvertViewHolder target;

  public AdviceAdvertViewHolder_ViewBinding(AdviceAdvertViewHolder target, View source) {
    this.target = target;

    target.adviceLabel = Utils.findRequiredViewAsType(source, R.id.advice_label, "field 'adviceLabel'", TextView.class);
    target.adviceAdvertContainer = Utils.findRequiredViewAsType(source, R.id.advice_advert_container, "field 'adviceAdvertContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdviceAdvertViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adviceLabel = null;
    target.adviceAdvertContainer = null;
  }
}
