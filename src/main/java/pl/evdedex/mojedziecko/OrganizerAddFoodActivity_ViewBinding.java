/*
 * Looks up each view of OrganizerAddFoodActivity by id, stores it in the activity's fields, and
 * attaches click handlers that forward to the date and delete methods; unbind undoes all of it.
 * The findRequired calls throw when an id is missing or its view has another type, so the layout
 * must contain every id listed here.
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

public class OrganizerAddFoodActivity_ViewBinding implements Unbinder {
  private OrganizerAddFoodActivity target;

  /**
   * Kept so unbind can remove the click listener, which holds a reference to the target activity.
   */
  private View dateView;

  private View deleteView;

  public OrganizerAddFoodActivity_ViewBinding(OrganizerAddFoodActivity target) {
    // Uses the window's decor view as the root, so the ids are searched through the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizerAddFoodActivity_ViewBinding(final OrganizerAddFoodActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputDate = Utils.findRequiredViewAsType(source, R.id.input_date, "field 'inputDate'", TextInputLayout.class);
    // Looked up as a plain View first, so one instance serves both as the typed field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onDateEditTextClicked'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", EditText.class);
    dateView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap opens one picker or deletes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDateEditTextClicked();
      }
    });
    target.inputFoodName = Utils.findRequiredViewAsType(source, R.id.input_food_name, "field 'inputFoodName'", TextInputLayout.class);
    target.foodName = Utils.findRequiredViewAsType(source, R.id.food_name, "field 'foodName'", EditText.class);
    target.inputFoodQuantity = Utils.findRequiredViewAsType(source, R.id.input_food_quantity, "field 'inputFoodQuantity'", TextInputLayout.class);
    target.foodQuantity = Utils.findRequiredViewAsType(source, R.id.food_quantity, "field 'foodQuantity'", EditText.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.notes, "field 'note'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteButtonClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrganizerAddFoodActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputDate = null;
    target.date = null;
    target.inputFoodName = null;
    target.foodName = null;
    target.inputFoodQuantity = null;
    target.foodQuantity = null;
    target.note = null;
    target.delete = null;

    // Removing the listeners drops their captured reference to the activity.
    dateView.setOnClickListener(null);
    dateView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
