/*
 * Looks up each view of NewMomentCreateFragment by id in the given root, stores it in the
 * fragment's fields, and attaches click or item-selected listeners that call the fragment's
 * handler methods. The views that got listeners are also kept here, so that unbind can remove
 * their listeners after clearing the fragment's fields and the target. Binding happens once, in
 * the constructor, and unbind may run only once after it.
 */
package pl.evdedex.mojedziecko.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import fr.ganfra.materialspinner.MaterialSpinner;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.view.TextInputLayoutWithHintFix;

/**
 * Binds the moment form views of NewMomentCreateFragment and its click and item-selected
 * handlers, and clears them in unbind.
 */
public class NewMomentCreateFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private NewMomentCreateFragment target;

  private View viewMomentDate;

  private View viewMomentAlbumSpinner;

  private View viewChoosePhoto;

  private View viewLayoutRotate;

  @UiThread
  public NewMomentCreateFragment_ViewBinding(final NewMomentCreateFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener; the description strings name
    // the field and method in the error thrown when an id is missing or has the wrong type.
    View view;
    view = Utils.findRequiredView(source, R.id.moment_date, "field 'momentDate' and method 'onMomentDateClicked'");
    target.momentDate = Utils.castView(view, R.id.moment_date, "field 'momentDate'", EditText.class);
    viewMomentDate = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam hands the clicked view to the handler as an EditText.
        target.onMomentDateClicked(Utils.castParam(p0, "doClick", 0, "onMomentDateClicked", 0, EditText.class));
      }
    });
    target.momentDesc = Utils.findRequiredViewAsType(source, R.id.moment_desc, "field 'momentDesc'", EditText.class);
    target.momentDescWrapper = Utils.findRequiredViewAsType(source, R.id.moment_desc_wrapper, "field 'momentDescWrapper'", TextInputLayoutWithHintFix.class);
    view = Utils.findRequiredView(source, R.id.moment_album_spinner, "field 'albumSpinner' and method 'onSpinnerItemSelected'");
    target.albumSpinner = Utils.castView(view, R.id.moment_album_spinner, "field 'albumSpinner'", MaterialSpinner.class);
    viewMomentAlbumSpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the view and row id are dropped.
        target.onSpinnerItemSelected(p2);
      }

      // A cleared selection does nothing.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.deleteMoment = Utils.findRequiredViewAsType(source, R.id.delete_moment_button, "field 'deleteMoment'", Button.class);
    target.momentPhoto = Utils.findRequiredViewAsType(source, R.id.moment_photo, "field 'momentPhoto'", SimpleDraweeView.class);
    target.photoContainer = Utils.findRequiredViewAsType(source, R.id.photo_container, "field 'photoContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_photo, "field 'choosePhoto' and method 'onChoosePhotoButtonClicked'");
    target.choosePhoto = Utils.castView(view, R.id.choose_photo, "field 'choosePhoto'", ImageView.class);
    viewChoosePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePhotoButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rotate, "field 'rotate' and method 'onRotatePhotoButtonClicked'");
    target.rotate = Utils.castView(view, R.id.layout_rotate, "field 'rotate'", RelativeLayout.class);
    viewLayoutRotate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRotatePhotoButtonClicked();
      }
    });
    target.textRotate = Utils.findRequiredViewAsType(source, R.id.text_rotate, "field 'textRotate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMomentCreateFragment target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released from this point on.
    this.target = null;

    target.momentDate = null;
    target.momentDesc = null;
    target.momentDescWrapper = null;
    target.albumSpinner = null;
    target.deleteMoment = null;
    target.momentPhoto = null;
    target.photoContainer = null;
    target.choosePhoto = null;
    target.rotate = null;
    target.textRotate = null;

    // Listeners are removed through the views kept here, since the fragment's fields are already
    // null.
    viewMomentDate.setOnClickListener(null);
    viewMomentDate = null;
    ((AdapterView<?>) viewMomentAlbumSpinner).setOnItemSelectedListener(null);
    viewMomentAlbumSpinner = null;
    viewChoosePhoto.setOnClickListener(null);
    viewChoosePhoto = null;
    viewLayoutRotate.setOnClickListener(null);
    viewLayoutRotate = null;
  }
}
