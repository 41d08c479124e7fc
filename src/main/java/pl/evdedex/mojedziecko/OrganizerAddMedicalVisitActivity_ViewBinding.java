/*
 * Connects OrganizerAddMedicalVisitActivity's ButterKnife fields to views in its layout, and
 * routes clicks on the date field and delete button to the activity's handlers. The constructor
 * finds each required view by id, checks its type, and keeps the two clickable views in fields so
 * unbind can detach their listeners. unbind nulls every view field and may be called only once.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

public class OrganizerAddMedicalVisitActivity_ViewBinding implements Unbinder {
  private OrganizerAddMedicalVisitActivity target;

  /**
   * Kept only so unbind can remove the click listener from the date field.
   */
  private View view7f090165;

  private View view7f090171;

  public OrganizerAddMedicalVisitActivity_ViewBinding(OrganizerAddMedicalVisitActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizerAddMedicalVisitActivity_ViewBinding(final OrganizerAddMedicalVisitActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails if the view is missing or of the wrong type; the string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputMedicalVisitName = Utils.findRequiredViewAsType(source, R.id.input_medical_visit_name, "field 'inputMedicalVisitName'", TextInputLayout.class);
    target.medicalVisitName = Utils.findRequiredViewAsType(source, R.id.medical_visit_name, "field 'medicalVisitName'", EditText.class);
    target.inputDate = Utils.findRequiredViewAsType(source, R.id.input_date, "field 'inputDate'", TextInputLayout.class);
    // Found once and used both for the date field and for its click handler, which is why the
    // description mentions both.
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onDateEditTextClicked'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", EditText.class);
    view7f090165 = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled, so a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateEditTextClicked();
      }
    });
    target.inputDoctorName = Utils.findRequiredViewAsType(source, R.id.input_doctor_name, "field 'inputDoctorName'", TextInputLayout.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", EditText.class);
    target.inputDoctorSpecialization = Utils.findRequiredViewAsType(source, R.id.input_doctor_specialization, "field 'inputDoctorSpecialization'", TextInputLayout.class);
    target.doctorSpecialization = Utils.findRequiredViewAsType(source, R.id.doctor_specialization, "field 'doctorSpecialization'", EditText.class);
    target.inputAddress = Utils.findRequiredViewAsType(source, R.id.input_address, "field 'inputAddress'", TextInputLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", TextInputLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.reminder = Utils.findRequiredViewAsType(source, R.id.reminder, "field 'reminder'", MaterialSpinner.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.notes, "field 'note'", EditText.class);
    // Same pattern as the date field: one lookup serves the field and the delete click handler.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteButtonClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrganizerAddMedicalVisitActivity target = this.target;
    // A second unbind throws; target is nulled right after the check so any later call fails this
    // way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputMedicalVisitName = null;
    target.medicalVisitName = null;
    target.inputDate = null;
    target.date = null;
    target.inputDoctorName = null;
    target.doctorName = null;
    target.inputDoctorSpecialization = null;
    target.doctorSpecialization = null;
    target.inputAddress = null;
    target.address = null;
    target.inputPhone = null;
    target.phone = null;
    target.reminder = null;
    target.note = null;
    target.delete = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
