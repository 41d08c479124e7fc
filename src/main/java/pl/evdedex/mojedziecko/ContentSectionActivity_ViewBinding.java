/*
 * Binds seven views from the activity's layout to its fields by resource id, and clears them again
 * on unbind. Each lookup fails at once if a view is missing or has another type, so the layout and
 * the field types must stay in step. unbind may run only once per binding.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ContentSectionActivity_ViewBinding implements Unbinder {
  private ContentSectionActivity target;

  public ContentSectionActivity_ViewBinding(ContentSectionActivity target) {
    // The single-argument form searches the whole window's decor view, so any view in the
    // activity's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ContentSectionActivity_ViewBinding(ContentSectionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.content_section_toolbar, "field 'toolbar'", Toolbar.class);
    target.sectionPhoto = Utils.findRequiredViewAsType(source, R.id.section_photo, "field 'sectionPhoto'", SimpleDraweeView.class);
    target.advertContainer = Utils.findRequiredViewAsType(source, R.id.advert_container, "field 'advertContainer'", LinearLayout.class);
    target.advertLabel = Utils.findRequiredViewAsType(source, R.id.advert_label, "field 'advertLabel'", TextView.class);
    target.lead = Utils.findRequiredViewAsType(source, R.id.lead, "field 'lead'", TextView.class);
    target.advert = Utils.findRequiredViewAsType(source, R.id.advert, "field 'advert'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentSectionActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sectionPhoto = null;
    target.advertContainer = null;
    target.advertLabel = null;
    target.lead = null;
    target.advert = null;
    target.content = null;
  }
}
