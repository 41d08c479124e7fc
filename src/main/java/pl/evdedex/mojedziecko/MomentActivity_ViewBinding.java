/*
 * ButterKnife binder for MomentActivity. The constructor looks up each annotated view by id in the
 * source view, by default the window's decor view, and assigns it to the matching activity field.
 * unbind clears the same fields. A missing or wrongly typed view fails when binding through
 * findRequiredViewAsType, not later on use.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class MomentActivity_ViewBinding implements Unbinder {
  private MomentActivity target;

  @UiThread
  public MomentActivity_ViewBinding(MomentActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentActivity_ViewBinding(MomentActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.moment_toolbar, "field 'toolbar'", Toolbar.class);
    target.momentPhoto = Utils.findRequiredViewAsType(source, R.id.moment_photo, "field 'momentPhoto'", SimpleDraweeView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.album = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'album'", TextView.class);
    target.shareMoment = Utils.findRequiredViewAsType(source, R.id.share_container, "field 'shareMoment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.momentPhoto = null;
    target.description = null;
    target.album = null;
    target.shareMoment = null;
  }
}
