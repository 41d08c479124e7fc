/*
 * Binds the medical visit screen's ten own views, five labels and five values, after the base
 * binding has bound the shared ones. On unbind it clears them, then passes unbinding to the base,
 * which clears the shared views.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds OrganizerMedicalVisitActivity's own fields by id and clears them on unbind.
 */
public class OrganizerMedicalVisitActivity_ViewBinding extends OrganizerEventDetailsActivity_ViewBinding {
  private OrganizerMedicalVisitActivity target;

  @UiThread
  public OrganizerMedicalVisitActivity_ViewBinding(OrganizerMedicalVisitActivity target) {
    // With no source given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizerMedicalVisitActivity_ViewBinding(OrganizerMedicalVisitActivity target, View source) {
    // The base constructor runs first; if any shared or visit id is missing from the layout, the
    // required lookup throws and binding stops.
    super(target, source);

    this.target = target;

    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.name_label, "field 'nameLabel'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.doctorNameLabel = Utils.findRequiredViewAsType(source, R.id.doctor_name_label, "field 'doctorNameLabel'", TextView.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);
    target.specializationLabel = Utils.findRequiredViewAsType(source, R.id.specialization_label, "field 'specializationLabel'", TextView.class);
    target.specialization = Utils.findRequiredViewAsType(source, R.id.specialization, "field 'specialization'", TextView.class);
    target.addressLabel = Utils.findRequiredViewAsType(source, R.id.address_label, "field 'addressLabel'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phoneLabel = Utils.findRequiredViewAsType(source, R.id.phone_label, "field 'phoneLabel'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
  }

  @Override
  public void unbind() {
    OrganizerMedicalVisitActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameLabel = null;
    target.name = null;
    target.doctorNameLabel = null;
    target.doctorName = null;
    target.specializationLabel = null;
    target.specialization = null;
    target.addressLabel = null;
    target.address = null;
    target.phoneLabel = null;
    target.phone = null;

    // Called last, so the base can clear the shared views through its own target, which the
    // clearing above does not touch.
    super.unbind();
  }
}
