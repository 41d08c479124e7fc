/*
 * Assigns the tutorial fragment's textView field from the view with id moment_tutorial_description
 * and nulls it on unbind; the target reference is cleared first, so calling unbind twice throws
 * IllegalStateException.
 */
package pl.evdedex.mojedziecko.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.evdedex.mojedziecko.R;

public class MomentsTutorialFragment_ViewBinding implements Unbinder {
  private MomentsTutorialFragment target;

  public MomentsTutorialFragment_ViewBinding(MomentsTutorialFragment target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.moment_tutorial_description, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    MomentsTutorialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
