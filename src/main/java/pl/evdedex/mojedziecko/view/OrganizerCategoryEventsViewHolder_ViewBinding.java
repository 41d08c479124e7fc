/*
 * Copies eleven views of an event row onto the holder's fields in the constructor; unbind sets the
 * same fields back to null so the holder drops them. Each lookup throws at once if the id is
 * missing from the layout or the view has another type, so a layout that lacks one of these ids
 * fails when the binding is created. Unbind works only once, because it clears the target
 * reference first.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.evdedex.mojedziecko.R;

/**
 * Binds the views of one event row to the holder's fields and clears them on unbind.
 */
public class OrganizerCategoryEventsViewHolder_ViewBinding implements Unbinder {
  private OrganizerCategoryEventsViewHolder target;

  public OrganizerCategoryEventsViewHolder_ViewBinding(OrganizerCategoryEventsViewHolder target, View source) {
    this.target = target;

    // The third argument only names the field in the error thrown for a missing or wrongly typed
    // view.
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
    target.alarmIcon = Utils.findRequiredViewAsType(source, R.id.alarm_icon, "field 'alarmIcon'", ImageView.class);
    target.moreButton = Utils.findRequiredViewAsType(source, R.id.more_button, "field 'moreButton'", ImageView.class);
    target.mNotification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'mNotification'", TextView.class);
    target.leftContainer = Utils.findRequiredViewAsType(source, R.id.left_container, "field 'leftContainer'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.hourIcon = Utils.findRequiredViewAsType(source, R.id.hour_icon, "field 'hourIcon'", ImageView.class);
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.right_container, "field 'rightContainer'", RelativeLayout.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
  }

  @Override
  public void unbind() {
    OrganizerCategoryEventsViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a newly bound field needs a line in
    // both places.
    target.categoryName = null;
    target.description = null;
    target.hour = null;
    target.alarmIcon = null;
    target.moreButton = null;
    target.mNotification = null;
    target.leftContainer = null;
    target.checkBox = null;
    target.hourIcon = null;
    target.rightContainer = null;
    target.quantity = null;
  }
}
