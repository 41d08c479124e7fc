/*
 * Assigns the four views of MomentListAdapter.ViewHolderPhoto by id, which are the no-photo
 * holder's three views plus the thumbnail view. unbind nulls them, and a repeated call throws.
 */
package pl.evdedex.mojedziecko.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import pl.evdedex.mojedziecko.R;

public class MomentListAdapter$ViewHolderPhoto_ViewBinding implements Unbinder {
  private MomentListAdapter.ViewHolderPhoto target;

  public MomentListAdapter$ViewHolderPhoto_ViewBinding(MomentListAdapter.ViewHolderPhoto target,
      View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.create_date, "field 'date'", TextView.class);
    target.shareMoment = Utils.findRequiredViewAsType(source, R.id.share_container, "field 'shareMoment'", LinearLayout.class);
    // The layout must give R.id.moment_photo as a SimpleDraweeView, because ViewHolderPhoto loads
    // the thumbnail by setting a Fresco controller on it.
    target.momentPhoto = Utils.findRequiredViewAsType(source, R.id.moment_photo, "field 'momentPhoto'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    MomentListAdapter.ViewHolderPhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.date = null;
    target.shareMoment = null;
    // The photo view is released along with the text views.
    target.momentPhoto = null;
  }
}
