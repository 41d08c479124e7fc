/*
 * Binds the nappy details screen's own four text views by id and clears them on unbind, leaving
 * the shared fields to the base binding.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds OrganizerNappyActivity's own fields by id and clears them on unbind.
 */
public class OrganizerNappyActivity_ViewBinding extends OrganizerEventDetailsActivity_ViewBinding {
  /**
   * Separate from the base class's target, so each level can clear its own fields.
   */
  private OrganizerNappyActivity target;

  @UiThread
  public OrganizerNappyActivity_ViewBinding(OrganizerNappyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizerNappyActivity_ViewBinding(OrganizerNappyActivity target, View source) {
    // The base binding runs first, so the shared fields are set before the nappy-specific ones.
    super(target, source);

    this.target = target;

    target.numberOneLabel = Utils.findRequiredViewAsType(source, R.id.number_one_label, "field 'numberOneLabel'", TextView.class);
    target.numberOne = Utils.findRequiredViewAsType(source, R.id.number_one, "field 'numberOne'", TextView.class);
    target.numberTwoLabel = Utils.findRequiredViewAsType(source, R.id.number_two_label, "field 'numberTwoLabel'", TextView.class);
    target.numberTwo = Utils.findRequiredViewAsType(source, R.id.number_two, "field 'numberTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    OrganizerNappyActivity target = this.target;
    // A second call throws here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberOneLabel = null;
    target.numberOne = null;
    target.numberTwoLabel = null;
    target.numberTwo = null;

    // The base fields are cleared after this class's own fields.
    super.unbind();
  }
}
