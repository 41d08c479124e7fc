/*
 * ButterKnife binding that fills the activity's view fields from the layout and wires click
 * handlers for the date field and the delete button. The constructor looks up each id as a
 * required view of the expected type, so a missing or mistyped view fails at bind time. dateView
 * and deleteView are kept so that unbind can detach their listeners. unbind nulls every field and
 * can run only once.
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

public class OrganizerAddMilkRecoveryActivity_ViewBinding implements Unbinder {
  private OrganizerAddMilkRecoveryActivity target;

  private View dateView;

  private View deleteView;

  public OrganizerAddMilkRecoveryActivity_ViewBinding(OrganizerAddMilkRecoveryActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizerAddMilkRecoveryActivity_ViewBinding(final OrganizerAddMilkRecoveryActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputDate = Utils.findRequiredViewAsType(source, R.id.input_date, "field 'inputDate'", TextInputLayout.class);
    // The same view serves as both the date field and its click target, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onDateEditTextClicked'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", EditText.class);
    dateView = view;
    // The debouncing listener drops rapid repeated taps, so the picker or the delete is not
    // triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateEditTextClicked();
      }
    });
    target.inputLeftBreast = Utils.findRequiredViewAsType(source, R.id.input_left_breast, "field 'inputLeftBreast'", TextInputLayout.class);
    target.leftBreast = Utils.findRequiredViewAsType(source, R.id.left_breast, "field 'leftBreast'", EditText.class);
    target.inputRightBreast = Utils.findRequiredViewAsType(source, R.id.input_right_breast, "field 'inputRightBreast'", TextInputLayout.class);
    target.rightBreast = Utils.findRequiredViewAsType(source, R.id.right_breast, "field 'rightBreast'", EditText.class);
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
    OrganizerAddMilkRecoveryActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of touching views
    // that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputDate = null;
    target.date = null;
    target.inputLeftBreast = null;
    target.leftBreast = null;
    target.inputRightBreast = null;
    target.rightBreast = null;
    target.note = null;
    target.delete = null;

    // Removing the listeners drops their references to the activity.
    dateView.setOnClickListener(null);
    dateView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
