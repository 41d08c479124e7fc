/*
 * Binds AdviceSearchFragment's four view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package pl.evdedex.mojedziecko.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.evdedex.mojedziecko.R;

public class AdviceSearchFragment_ViewBinding implements Unbinder {
  private AdviceSearchFragment target;

  public AdviceSearchFragment_ViewBinding(AdviceSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.adviceContainer = Utils.findRequiredViewAsType(source, R.id.advice_container, "field 'adviceContainer'", FrameLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameLayout.class);
    target.partnerLayout = Utils.findRequiredViewAsType(source, R.id.partner_advert_layout, "field 'partnerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdviceSearchFragment target = this.target;
    // Unbinding twice throws, because the first unbind drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.adviceContainer = null;
    target.header = null;
    target.partnerLayout = null;
  }
}
