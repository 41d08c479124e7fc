/*
 * Connects OrganizerAddBreastFeedingActivity to its layout. The constructor looks up each view
 * under a root view, stores it in the activity's fields, and attaches click listeners that forward
 * taps to the activity's handler methods. The six clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners later. unbind is the matching teardown: it
 * may run only once, and afterwards every view field it bound on the activity is null.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.anastr.flattimelib.FlatClockView;
import com.google.android.material.textfield.TextInputLayout;

public class OrganizerAddBreastFeedingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private OrganizerAddBreastFeedingActivity target;

  /**
   * This field and the five like it hold the clickable views only so that unbind can remove their
   * listeners. The plain views need no such reference.
   */
  private View view7f09022f;

  private View view7f0902fb;

  private View view7f0901a2;

  private View view7f0901a3;

  private View view7f090171;

  private View view7f090165;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set. Otherwise the required lookups below find nothing and fail.
   */
  public OrganizerAddBreastFeedingActivity_ViewBinding(OrganizerAddBreastFeedingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrganizerAddBreastFeedingActivity_ViewBinding(OrganizerAddBreastFeedingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is absent under source or the view has another
    // type. The quoted string names the field in that error.
    target.viewContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewContainer'", RelativeLayout.class);
    target.mFlatClock = Utils.findRequiredViewAsType(source, R.id.flat_clock, "field 'mFlatClock'", FlatClockView.class);
    target.timerContainer = Utils.findRequiredViewAsType(source, R.id.timer_container, "field 'timerContainer'", LinearLayout.class);
    target.inputDate = Utils.findRequiredViewAsType(source, R.id.input_date, "field 'inputDate'", TextInputLayout.class);
    // A clickable view is fetched once as a plain View and then cast. The same instance is
    // therefore both assigned to the activity field and kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.left_button_container, "field 'leftButtonContainer' and method 'onLeftButtonClick'");
    target.leftButtonContainer = Utils.castView(view, R.id.left_button_container, "field 'leftButtonContainer'", RelativeLayout.class);
    view7f09022f = view;
    // The debouncing listener drops a click that follows another too closely, so a rapid double
    // tap calls onLeftButtonClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button_container, "field 'rightButtonContainer' and method 'onRightButtonClick'");
    target.rightButtonContainer = Utils.castView(view, R.id.right_button_container, "field 'rightButtonContainer'", RelativeLayout.class);
    view7f0902fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightButtonClick();
      }
    });
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.play_pause_left_button, "field 'leftButton'", ImageView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.play_pause_right_button, "field 'rightButton'", ImageView.class);
    target.leftButtonLabel = Utils.findRequiredViewAsType(source, R.id.left_button_label, "field 'leftButtonLabel'", TextView.class);
    target.rightButtonLabel = Utils.findRequiredViewAsType(source, R.id.right_button_label, "field 'rightButtonLabel'", TextView.class);
    target.leftTimerText = Utils.findRequiredViewAsType(source, R.id.left_timer_text, "field 'leftTimerText'", Chronometer.class);
    target.rightTimerText = Utils.findRequiredViewAsType(source, R.id.right_timer_text, "field 'rightTimerText'", Chronometer.class);
    target.centerTimerText = Utils.findRequiredViewAsType(source, R.id.center_timer_text, "field 'centerTimerText'", Chronometer.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.edit_description_container, "field 'editDescriptionContainer'", LinearLayout.class);
    target.descriptionContainer = Utils.findRequiredViewAsType(source, R.id.description_container, "field 'descriptionContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_duration_left_breast, "field 'editDurationLeftBreast' and method 'onEditLeftDurationClick'");
    target.editDurationLeftBreast = Utils.castView(view, R.id.edit_duration_left_breast, "field 'editDurationLeftBreast'", EditText.class);
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditLeftDurationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_duration_right_breast, "field 'editDurationRightBreast' and method 'onEditRightDurationClick'");
    target.editDurationRightBreast = Utils.castView(view, R.id.edit_duration_right_breast, "field 'editDurationRightBreast'", EditText.class);
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditRightDurationClick();
      }
    });
    // The delete button is wired whether or not the activity currently shows it. The handler runs
    // only when the button is visible and tapped.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteButtonClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onDateEditTextClicked'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", EditText.class);
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateEditTextClicked();
      }
    });
    target.note = Utils.findRequiredViewAsType(source, R.id.notes, "field 'note'", EditText.class);
  }

  /**
   * Teardown: it throws IllegalStateException if called again. It nulls the activity's view fields
   * and then detaches every listener set in the constructor.
   */
  @Override
  public void unbind() {
    OrganizerAddBreastFeedingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above instead of nulling
    // fields on a released activity.
    this.target = null;

    target.viewContainer = null;
    target.mFlatClock = null;
    target.timerContainer = null;
    target.inputDate = null;
    target.leftButtonContainer = null;
    target.rightButtonContainer = null;
    target.leftButton = null;
    target.rightButton = null;
    target.leftButtonLabel = null;
    target.rightButtonLabel = null;
    target.leftTimerText = null;
    target.rightTimerText = null;
    target.centerTimerText = null;
    target.toolbar = null;
    target.editDescriptionContainer = null;
    target.descriptionContainer = null;
    target.editDurationLeftBreast = null;
    target.editDurationRightBreast = null;
    target.delete = null;
    target.date = null;
    target.note = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // holds the activity through target.
    view7f09022f.setOnClickListener(null);
    view7f09022f = null;
    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
  }
}
