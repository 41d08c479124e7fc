package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds OrganizerSleepActivity's own fields by id and clears them on unbind.
 */
public class OrganizerSleepActivity_ViewBinding extends OrganizerEventDetailsActivity_ViewBinding {
  private OrganizerSleepActivity target;

  @UiThread
  public OrganizerSleepActivity_ViewBinding(OrganizerSleepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizerSleepActivity_ViewBinding(OrganizerSleepActivity target, View source) {
    super(target, source);

    this.target = target;

    target.durationLabel = Utils.findRequiredViewAsType(source, R.id.duration_label, "field 'durationLabel'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
  }

  @Override
  public void unbind() {
    OrganizerSleepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.durationLabel = null;
    target.duration = null;

    super.unbind();
  }
}
