/*
 * Copies twelve views of a daily schedule event row onto the holder's fields in the constructor;
 * unbind sets each of them back to null so the holder keeps no view. Each lookup fails at once if
 * the id is missing from the layout or the view has another type, so a layout without one of these
 * ids fails when the binding is built. Unbind can run only once, because it clears the target
 * reference before the fields.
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
public class OrganizerDailyScheduleEventsViewHolder_ViewBinding implements Unbinder {
  private OrganizerDailyScheduleEventsViewHolder target;

  public OrganizerDailyScheduleEventsViewHolder_ViewBinding(OrganizerDailyScheduleEventsViewHolder target, View source) {
    this.target = target;

    // The third argument appears only in the exception for a missing or wrongly typed view.
    target.leftContainer = Utils.findRequiredViewAsType(source, R.id.left_container, "field 'leftContainer'", RelativeLayout.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.alarmIcon = Utils.findRequiredViewAsType(source, R.id.alarm_icon, "field 'alarmIcon'", ImageView.class);
    target.mNotification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'mNotification'", TextView.class);
    target.hourIcon = Utils.findRequiredViewAsType(source, R.id.hour_icon, "field 'hourIcon'", ImageView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.rightContainer = Utils.findRequiredViewAsType(source, R.id.right_container, "field 'rightContainer'", RelativeLayout.class);
    target.moreButton = Utils.findRequiredViewAsType(source, R.id.more_button, "field 'moreButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrganizerDailyScheduleEventsViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These lines mirror the constructor one for one; a field bound there but not cleared here
    // would keep its view after unbind.
    target.leftContainer = null;
    target.categoryName = null;
    target.icon = null;
    target.description = null;
    target.checkBox = null;
    target.alarmIcon = null;
    target.mNotification = null;
    target.hourIcon = null;
    target.hour = null;
    target.quantity = null;
    target.rightContainer = null;
    target.moreButton = null;
  }
}
