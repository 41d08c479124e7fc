/*
 * Fills the activity's annotated view fields with the views found by id under a source view, and
 * wires the date field and the delete button to the activity's click handlers through debouncing
 * listeners; unbind reverses all of it. Every lookup is required, so the layout must contain each
 * id.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class OrganizerAddNappyActivity_ViewBinding implements Unbinder {
  private OrganizerAddNappyActivity target;

  private View dateView;

  private View deleteView;

  @UiThread
  public OrganizerAddNappyActivity_ViewBinding(OrganizerAddNappyActivity target) {
    // Without an explicit source, the activity's window decor view is searched, so the content
    // view must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizerAddNappyActivity_ViewBinding(final OrganizerAddNappyActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.checkBoxNumberOne = Utils.findRequiredViewAsType(source, R.id.check_box_number_one, "field 'checkBoxNumberOne'", CheckBox.class);
    target.checkBoxNumberTwo = Utils.findRequiredViewAsType(source, R.id.check_box_number_two, "field 'checkBoxNumberTwo'", CheckBox.class);
    target.inputDate = Utils.findRequiredViewAsType(source, R.id.input_date, "field 'inputDate'", TextInputLayout.class);
    // The date and delete views are also kept in their own fields, because unbind must still reach
    // them to remove their listeners after the activity fields are cleared.
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onDateEditTextClicked'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", EditText.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateEditTextClicked();
      }
    });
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
    OrganizerAddNappyActivity target = this.target;
    // Unbinding is allowed once; target is cleared first, so a second call throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.checkBoxNumberOne = null;
    target.checkBoxNumberTwo = null;
    target.inputDate = null;
    target.date = null;
    target.note = null;
    target.delete = null;

    dateView.setOnClickListener(null);
    dateView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
