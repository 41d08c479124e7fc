/*
 * Binds the milk expressing details screen's own four text views by id and clears them on unbind,
 * leaving the shared fields to the base binding.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds OrganizerMilkRecoveryActivity's own fields by id and clears them on unbind.
 */
public class OrganizerMilkRecoveryActivity_ViewBinding extends OrganizerEventDetailsActivity_ViewBinding {
  /**
   * Separate from the base class's target, so each level can clear its own fields.
   */
  private OrganizerMilkRecoveryActivity target;

  @UiThread
  public OrganizerMilkRecoveryActivity_ViewBinding(OrganizerMilkRecoveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizerMilkRecoveryActivity_ViewBinding(OrganizerMilkRecoveryActivity target, View source) {
    // The base binding runs first, so the shared fields are set before the left and right views.
    super(target, source);

    this.target = target;

    target.leftBreastLabel = Utils.findRequiredViewAsType(source, R.id.left_breast_label, "field 'leftBreastLabel'", TextView.class);
    target.leftBreast = Utils.findRequiredViewAsType(source, R.id.left_breast, "field 'leftBreast'", TextView.class);
    target.rightBreastLabel = Utils.findRequiredViewAsType(source, R.id.right_breast_label, "field 'rightBreastLabel'", TextView.class);
    target.rightBreast = Utils.findRequiredViewAsType(source, R.id.right_breast, "field 'rightBreast'", TextView.class);
  }

  @Override
  public void unbind() {
    OrganizerMilkRecoveryActivity target = this.target;
    // A second call throws here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBreastLabel = null;
    target.leftBreast = null;
    target.rightBreastLabel = null;
    target.rightBreast = null;

    // The base fields are cleared after this class's own fields.
    super.unbind();
  }
}
