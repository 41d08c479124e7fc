/*
 * Wires OrganizerAddBottleActivity's view fields and click handlers to the layout, and releases
 * them again in unbind.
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

/**
 * Binds the bottle screen's views and its two click handlers, and unbind() releases them. Each view
 * with a click handler is also held in its own field so its listener can be detached.
 */
public class OrganizerAddBottleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks the bindings as already cleared.
   */
  private OrganizerAddBottleActivity target;

  /**
   * Holds the date view so unbind can remove its listener.
   */
  private View view7f090165;

  /**
   * Holds the delete view for the same reason.
   */
  private View view7f090171;

  /**
   * With no source given, views are looked up in the activity window's decor view.
   */
  public OrganizerAddBottleActivity_ViewBinding(OrganizerAddBottleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrganizerAddBottleActivity_ViewBinding(OrganizerAddBottleActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputDate = Utils.findRequiredViewAsType(source, R.id.input_date, "field 'inputDate'", TextInputLayout.class);
    // The date view is found once and then cast, because the same view receives both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onDateEditTextClicked'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", EditText.class);
    view7f090165 = view;
    // The debouncing listener filters out rapid repeat taps before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateEditTextClicked();
      }
    });
    target.inputQuantity = Utils.findRequiredViewAsType(source, R.id.input_quantity, "field 'inputQuantity'", TextInputLayout.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", EditText.class);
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
    OrganizerAddBottleActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputDate = null;
    target.date = null;
    target.inputQuantity = null;
    target.quantity = null;
    target.note = null;
    target.delete = null;

    // Removing the listeners stops them from holding the activity after it has been unbound.
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
