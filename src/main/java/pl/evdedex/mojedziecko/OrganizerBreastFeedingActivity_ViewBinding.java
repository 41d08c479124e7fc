/*
 * Attaches the views of the breast-feeding detail layout to OrganizerBreastFeedingActivity's
 * fields and detaches them again. The constructor looks up each of the fifteen views by id under a
 * root view, including the three duration values and their labels, and stores each in the matching
 * field. unbind nulls all of them along with the stored target, and it may run only once.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class OrganizerBreastFeedingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null after unbind.
   */
  private OrganizerBreastFeedingActivity target;

  @UiThread
  public OrganizerBreastFeedingActivity_ViewBinding(OrganizerBreastFeedingActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizerBreastFeedingActivity_ViewBinding(OrganizerBreastFeedingActivity target,
      View source) {
    this.target = target;

    // An id missing from the root, or bound to a view of another type, throws an exception naming
    // the field, so a layout lacking any of these ids fails here instead of later in the activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.totalDurationLabel = Utils.findRequiredViewAsType(source, R.id.duration_total_label, "field 'totalDurationLabel'", TextView.class);
    target.durationTotal = Utils.findRequiredViewAsType(source, R.id.duration_total, "field 'durationTotal'", TextView.class);
    target.leftDurationLabel = Utils.findRequiredViewAsType(source, R.id.duration_left_label, "field 'leftDurationLabel'", TextView.class);
    target.durationLeft = Utils.findRequiredViewAsType(source, R.id.duration_left, "field 'durationLeft'", TextView.class);
    target.rightDurationLabel = Utils.findRequiredViewAsType(source, R.id.duration_right_label, "field 'rightDurationLabel'", TextView.class);
    target.durationRight = Utils.findRequiredViewAsType(source, R.id.duration_right, "field 'durationRight'", TextView.class);
    target.dateLabel = Utils.findRequiredViewAsType(source, R.id.date_label, "field 'dateLabel'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.noteLabel = Utils.findRequiredViewAsType(source, R.id.note_label, "field 'noteLabel'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.mainAdvertContainer = Utils.findRequiredViewAsType(source, R.id.main_advert_container, "field 'mainAdvertContainer'", FrameLayout.class);
    target.advertContainer = Utils.findRequiredViewAsType(source, R.id.advert_container, "field 'advertContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizerBreastFeedingActivity target = this.target;
    // Rejects a second call instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code that runs after unbind must not
    // touch them.
    target.toolbar = null;
    target.image = null;
    target.categoryName = null;
    target.totalDurationLabel = null;
    target.durationTotal = null;
    target.leftDurationLabel = null;
    target.durationLeft = null;
    target.rightDurationLabel = null;
    target.durationRight = null;
    target.dateLabel = null;
    target.date = null;
    target.noteLabel = null;
    target.note = null;
    target.mainAdvertContainer = null;
    target.advertContainer = null;
  }
}
