package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds OrganizerTemperatureActivity's own fields by id and clears them on unbind.
 */
public class OrganizerTemperatureActivity_ViewBinding extends OrganizerEventDetailsActivity_ViewBinding {
  private OrganizerTemperatureActivity target;

  @UiThread
  public OrganizerTemperatureActivity_ViewBinding(OrganizerTemperatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizerTemperatureActivity_ViewBinding(OrganizerTemperatureActivity target, View source) {
    super(target, source);

    this.target = target;

    target.temperatureLabel = Utils.findRequiredViewAsType(source, R.id.temperature_label, "field 'temperatureLabel'", TextView.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
  }

  @Override
  public void unbind() {
    OrganizerTemperatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temperatureLabel = null;
    target.temperature = null;

    super.unbind();
  }
}
