/*
 * Binds the medicine details screen's own four text views by id and clears them on unbind, leaving
 * the shared fields to the base binding.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds OrganizerMedicineActivity's own fields by id and clears them on unbind.
 */
public class OrganizerMedicineActivity_ViewBinding extends OrganizerEventDetailsActivity_ViewBinding {
  /**
   * Separate from the base class's target, so each level can clear its own fields.
   */
  private OrganizerMedicineActivity target;

  @UiThread
  public OrganizerMedicineActivity_ViewBinding(OrganizerMedicineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizerMedicineActivity_ViewBinding(OrganizerMedicineActivity target, View source) {
    // The base binding runs first, so the shared fields are set before the medicine-specific ones.
    super(target, source);

    this.target = target;

    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.name_label, "field 'nameLabel'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.quantityLabel = Utils.findRequiredViewAsType(source, R.id.quantity_label, "field 'quantityLabel'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
  }

  @Override
  public void unbind() {
    OrganizerMedicineActivity target = this.target;
    // A second call throws here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameLabel = null;
    target.name = null;
    target.quantityLabel = null;
    target.quantity = null;

    // The base fields are cleared after this class's own fields.
    super.unbind();
  }
}
