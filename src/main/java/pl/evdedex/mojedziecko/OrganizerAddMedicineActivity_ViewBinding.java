/*
 * Connects the activity's view fields to views found under a root view and routes clicks on the
 * date field, the medicine-name layout and the delete button to the activity's handlers. Each
 * lookup is required, so a missing view or one of the wrong type fails with a message naming the
 * field. The three clickable views are stored so unbind can detach their listeners. unbind also
 * nulls every view field and can be called once.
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

public class OrganizerAddMedicineActivity_ViewBinding implements Unbinder {
  private OrganizerAddMedicineActivity target;

  private View view7f090165;

  private View view7f090208;

  private View view7f090171;

  public OrganizerAddMedicineActivity_ViewBinding(OrganizerAddMedicineActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as the
    // activity does before calling bind.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizerAddMedicineActivity_ViewBinding(final OrganizerAddMedicineActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputDate = Utils.findRequiredViewAsType(source, R.id.input_date, "field 'inputDate'", TextInputLayout.class);
    // The description names both the field and its click method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onDateEditTextClicked'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", EditText.class);
    view7f090165 = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a fast double tap
    // reaches onDateEditTextClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateEditTextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.input_medicine_name, "field 'inputMedicineName' and method 'clearMedicineNameError'");
    target.inputMedicineName = Utils.castView(view, R.id.input_medicine_name, "field 'inputMedicineName'", TextInputLayout.class);
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearMedicineNameError();
      }
    });
    target.medicineName = Utils.findRequiredViewAsType(source, R.id.medicine_name, "field 'medicineName'", EditText.class);
    target.inputQuantity = Utils.findRequiredViewAsType(source, R.id.input_medicine_quantity, "field 'inputQuantity'", TextInputLayout.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.medicine_quantity, "field 'quantity'", EditText.class);
    // The reminder spinner and the notes field are bound without click handlers; the activity
    // attaches the spinner's touch listener itself.
    target.reminder = Utils.findRequiredViewAsType(source, R.id.reminder, "field 'reminder'", MaterialSpinner.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.notes, "field 'note'", EditText.class);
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
    OrganizerAddMedicineActivity target = this.target;
    // Because target is cleared before the fields are reset, a second unbind reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputDate = null;
    target.date = null;
    target.inputMedicineName = null;
    target.medicineName = null;
    target.inputQuantity = null;
    target.quantity = null;
    target.reminder = null;
    target.note = null;
    target.delete = null;

    // Removing the listeners drops the stored views' references to the activity held by the
    // handler closures.
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
