/*
 * Binds the activity's five view fields by finding required views by id in a source view and
 * casting them to their types, and clears them again on unbind. The one-argument constructor uses
 * the window's decor view as the source. unbind may run only once, because a second call finds
 * target null and throws.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.evdedex.mojedziecko.view.TextInputLayoutWithHintFix;

public class NewAlbumActivity_ViewBinding implements Unbinder {
  private NewAlbumActivity target;

  @UiThread
  public NewAlbumActivity_ViewBinding(NewAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAlbumActivity_ViewBinding(NewAlbumActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted field
    // name identifies the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'albumTitle'", EditText.class);
    target.albumTitleWrapper = Utils.findRequiredViewAsType(source, R.id.album_title_wrapper, "field 'albumTitleWrapper'", TextInputLayoutWithHintFix.class);
    target.skinContainer = Utils.findRequiredViewAsType(source, R.id.skin_container, "field 'skinContainer'", LinearLayout.class);
    target.deleteAlbum = Utils.findRequiredViewAsType(source, R.id.delete_album_button, "field 'deleteAlbum'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind hit the check above.
    this.target = null;

    target.toolbar = null;
    target.albumTitle = null;
    target.albumTitleWrapper = null;
    target.skinContainer = null;
    target.deleteAlbum = null;
  }
}
