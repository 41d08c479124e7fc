/*
 * Binds the notification row holder's header label, description label and on/off SwitchCompat to
 * their views by id, failing at once if one is missing or of the wrong type. unbind nulls all
 * three fields.
 */
package pl.evdedex.mojedziecko.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.evdedex.mojedziecko.R;

public class SettingsNotificationsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingsNotificationsListAdapter.ViewHolder target;

  public SettingsNotificationsListAdapter$ViewHolder_ViewBinding(
      SettingsNotificationsListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.settings_item_label_header, "field 'headerTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.settings_item_label_desc, "field 'descriptionTextView'", TextView.class);
    target.onOffSwitch = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'onOffSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SettingsNotificationsListAdapter.ViewHolder target = this.target;
    // target is set to null on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTextView = null;
    target.descriptionTextView = null;
    target.onOffSwitch = null;
  }
}
