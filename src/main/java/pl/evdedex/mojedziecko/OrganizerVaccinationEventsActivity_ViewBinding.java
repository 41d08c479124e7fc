/*
 * ButterKnife binding for the vaccination events screen. The constructor looks up the container,
 * toolbar and list views by id and assigns them to the activity's fields. It also wires the
 * floating button's clicks to onFabClick. unbind nulls those fields and detaches the click
 * listener, and it may be called only once.
 */
package pl.evdedex.mojedziecko;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrganizerVaccinationEventsActivity_ViewBinding implements Unbinder {
  private OrganizerVaccinationEventsActivity target;

  /**
   * Keeps the floating button view so unbind can remove its listener.
   */
  private View view7f0901b3;

  public OrganizerVaccinationEventsActivity_ViewBinding(OrganizerVaccinationEventsActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizerVaccinationEventsActivity_ViewBinding(final OrganizerVaccinationEventsActivity target,
      View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vaccinationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.vaccination_events, "field 'vaccinationsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "method 'onFabClick'");
    view7f0901b3 = view;
    // A debouncing listener drops rapid repeat taps, so a double tap does not open the add screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrganizerVaccinationEventsActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.toolbar = null;
    target.vaccinationsRecyclerView = null;

    view7f0901b3.setOnClickListener(null);
    view7f0901b3 = null;
  }
}
