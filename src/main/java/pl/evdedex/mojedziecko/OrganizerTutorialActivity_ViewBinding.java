package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the tutorial text and the Next button. next_button is both a field and the click target.
 */
public class OrganizerTutorialActivity_ViewBinding implements Unbinder {
  private OrganizerTutorialActivity target;

  private View viewNextButton;

  public OrganizerTutorialActivity_ViewBinding(OrganizerTutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrganizerTutorialActivity_ViewBinding(final OrganizerTutorialActivity target, View source) {
    this.target = target;

    View view;
    target.description = Utils.findRequiredViewAsType(source, R.id.organizer_tutorial_description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'nextButtonClicked'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrganizerTutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.nextButton = null;

    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
  }
}
