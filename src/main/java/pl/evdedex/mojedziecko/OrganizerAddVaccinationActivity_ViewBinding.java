/*
 * Connects OrganizerAddVaccinationActivity to its layout. The constructor looks up each annotated
 * view in the given root, checks its type, stores it in the activity and wires the delete button
 * to onDeleteButtonClicked. unbind reverses this once, clearing the fields and the listener. The
 * one-argument constructor uses the window's decor view as the root, so the layout must already be
 * set on the window.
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

public class OrganizerAddVaccinationActivity_ViewBinding implements Unbinder {
  private OrganizerAddVaccinationActivity target;

  private View view7f090171;

  public OrganizerAddVaccinationActivity_ViewBinding(OrganizerAddVaccinationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrganizerAddVaccinationActivity_ViewBinding(final OrganizerAddVaccinationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is absent from the
    // layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", TextInputLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.inputMonth = Utils.findRequiredViewAsType(source, R.id.input_month, "field 'inputMonth'", TextInputLayout.class);
    target.monthSpinner = Utils.findRequiredViewAsType(source, R.id.month_spinner, "field 'monthSpinner'", MaterialSpinner.class);
    target.inputType = Utils.findRequiredViewAsType(source, R.id.input_type, "field 'inputType'", TextInputLayout.class);
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.type_spinner, "field 'typeSpinner'", MaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteButtonClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    // The delete view is kept so unbind can remove its click listener.
    view7f090171 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap triggers the delete handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrganizerAddVaccinationActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputName = null;
    target.name = null;
    target.inputMonth = null;
    target.monthSpinner = null;
    target.inputType = null;
    target.typeSpinner = null;
    target.delete = null;

    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
