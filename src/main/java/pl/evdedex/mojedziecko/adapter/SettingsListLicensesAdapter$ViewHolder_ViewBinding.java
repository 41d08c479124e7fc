/*
 * Binds the licence row holder's textView to the settings_item_label view and fails at bind time
 * if that view is missing or is not a TextView. unbind clears the field again.
 */
package pl.evdedex.mojedziecko.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.evdedex.mojedziecko.R;

public class SettingsListLicensesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingsListLicensesAdapter.ViewHolder target;

  public SettingsListLicensesAdapter$ViewHolder_ViewBinding(SettingsListLicensesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.settings_item_label, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsListLicensesAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
