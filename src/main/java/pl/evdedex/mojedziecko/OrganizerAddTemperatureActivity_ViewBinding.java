/*
 * Connects OrganizerAddTemperatureActivity's view fields to its layout and wires the date field
 * and the delete button to the activity's click handlers. The one-argument constructor searches
 * the window's decor view. Each lookup is required, so a missing or mistyped view fails at
 * construction with a message naming the field. unbind reverses all of this: it nulls the
 * activity's view fields, removes both click listeners and refuses a second call.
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

public class OrganizerAddTemperatureActivity_ViewBinding implements Unbinder {
  private OrganizerAddTemperatureActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View dateView;

  private View deleteView;

  public OrganizerAddTemperatureActivity_ViewBinding(OrganizerAddTemperatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrganizerAddTemperatureActivity_ViewBinding(final OrganizerAddTemperatureActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputDate = Utils.findRequiredViewAsType(source, R.id.input_date, "field 'inputDate'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onDateEditTextClicked'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", EditText.class);
    dateView = view;
    // Debounced listener: a rapid second tap is ignored, so the picker or the deletion is not
    // triggered twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateEditTextClicked();
      }
    });
    target.inputTemperature = Utils.findRequiredViewAsType(source, R.id.input_temperature, "field 'inputTemperature'", TextInputLayout.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", EditText.class);
    target.reminder = Utils.findRequiredViewAsType(source, R.id.reminder, "field 'reminder'", MaterialSpinner.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.notes, "field 'note'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteButtonClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrganizerAddTemperatureActivity target = this.target;
    // target doubles as the bound flag. It is cleared first, so a second unbind throws instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputDate = null;
    target.date = null;
    target.inputTemperature = null;
    target.temperature = null;
    target.reminder = null;
    target.note = null;
    target.delete = null;

    dateView.setOnClickListener(null);
    dateView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
