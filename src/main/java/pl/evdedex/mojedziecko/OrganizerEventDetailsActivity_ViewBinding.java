/*
 * Binds the views shared by every event details screen from a source view into the activity's
 * fields, and clears them on unbind. A kind's binding subclass calls this constructor before
 * binding its own fields, and calls unbind after clearing them. Each level keeps its own target,
 * so each can detect a repeated unbind.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views every event details screen has by id and clears them on unbind; the binding of
 * each kind binds its own fields on top.
 */
public class OrganizerEventDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private OrganizerEventDetailsActivity target;

  @UiThread
  public OrganizerEventDetailsActivity_ViewBinding(OrganizerEventDetailsActivity target) {
    // With no source given, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizerEventDetailsActivity_ViewBinding(OrganizerEventDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source, so the layout of every kind must
    // contain all nine of these views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.dateLabel = Utils.findRequiredViewAsType(source, R.id.date_label, "field 'dateLabel'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.noteLabel = Utils.findRequiredViewAsType(source, R.id.note_label, "field 'noteLabel'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.mainAdvertContainer = Utils.findRequiredViewAsType(source, R.id.main_advert_container, "field 'mainAdvertContainer'", FrameLayout.class);
    target.advertContainer = Utils.findRequiredViewAsType(source, R.id.advert_container, "field 'advertContainer'", LinearLayout.class);
  }

  /**
   * Overrides must call through to this method, or the shared fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrganizerEventDetailsActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.image = null;
    target.categoryName = null;
    target.dateLabel = null;
    target.date = null;
    target.noteLabel = null;
    target.note = null;
    target.mainAdvertContainer = null;
    target.advertContainer = null;
  }
}
