/*
 * Connects MeasurementActivity's annotated fields and handler methods to views found under a root
 * view, and undoes this in unbind. The constructor looks up each required view by id, stores it in
 * the target's field and attaches listeners. These forward clicks and focus changes to the
 * activity's handlers, casting the view to EditText where a handler expects one. It keeps the four
 * views that received listeners so that unbind can detach them. unbind may run only once; it nulls
 * every view field on the target.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class MeasurementActivity_ViewBinding implements Unbinder {
  private MeasurementActivity target;

  /**
   * Weight field view, kept so unbind can remove its click and focus listeners; the next three
   * fields hold the height, date and delete button views for the same purpose.
   */
  private View view2131296502;

  private View view2131296494;

  private View view2131296839;

  private View view2131296627;

  public MeasurementActivity_ViewBinding(MeasurementActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public MeasurementActivity_ViewBinding(final MeasurementActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.measurement_main_content, "field 'container'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.measurement_toolbar, "field 'toolbar'", Toolbar.class);
    target.childWeightWrapper = Utils.findRequiredViewAsType(source, R.id.child_weight_wrapper, "field 'childWeightWrapper'", TextInputLayout.class);
    // One lookup serves the field and both listeners. The description string names all three for
    // the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.child_weight, "field 'childWeight', method 'onChildWeightClick', and method 'onChildWeightFocusChange'");
    target.childWeight = Utils.castView(view, R.id.child_weight, "field 'childWeight'", EditText.class);
    view2131296502 = view;
    // DebouncingOnClickListener calls doClick and may drop a click that follows another too
    // quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChildWeightClick(Utils.castParam(p0, "doClick", 0, "onChildWeightClick", 0, EditText.class));
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChildWeightFocusChange(Utils.castParam(p0, "onFocusChange", 0, "onChildWeightFocusChange", 0, EditText.class), p1);
      }
    });
    target.childHeightWrapper = Utils.findRequiredViewAsType(source, R.id.child_height_wrapper, "field 'childHeightWrapper'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.child_height, "field 'childHeight', method 'onChildHeightClick', and method 'onChildHeightFocusChange'");
    target.childHeight = Utils.castView(view, R.id.child_height, "field 'childHeight'", EditText.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChildHeightClick(Utils.castParam(p0, "doClick", 0, "onChildHeightClick", 0, EditText.class));
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onChildHeightFocusChange(Utils.castParam(p0, "onFocusChange", 0, "onChildHeightFocusChange", 0, EditText.class), p1);
      }
    });
    target.measurementDateWrapper = Utils.findRequiredViewAsType(source, R.id.measurement_date_wrapper, "field 'measurementDateWrapper'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.measurement_date, "field 'measurementDate', method 'onMeasurementDateClick', and method 'onMeasurementDateFocusChange'");
    target.measurementDate = Utils.castView(view, R.id.measurement_date, "field 'measurementDate'", EditText.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMeasurementDateClick(Utils.castParam(p0, "doClick", 0, "onMeasurementDateClick", 0, EditText.class));
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onMeasurementDateFocusChange(Utils.castParam(p0, "onFocusChange", 0, "onMeasurementDateFocusChange", 0, EditText.class), p1);
      }
    });
    // The delete button gets only a click listener, so unbind clears just that one for it.
    view = Utils.findRequiredView(source, R.id.delete_measurement_button, "field 'deleteMeasurementButton' and method 'onDeleteMeasurementClick'");
    target.deleteMeasurementButton = Utils.castView(view, R.id.delete_measurement_button, "field 'deleteMeasurementButton'", Button.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes a plain View, so no cast is needed.
        target.onDeleteMeasurementClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeasurementActivity target = this.target;
    // A second call throws instead of working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.toolbar = null;
    target.childWeightWrapper = null;
    target.childWeight = null;
    target.childHeightWrapper = null;
    target.childHeight = null;
    target.measurementDateWrapper = null;
    target.measurementDate = null;
    target.deleteMeasurementButton = null;

    // Detaching the listeners stops them from calling into the activity after unbinding.
    view2131296502.setOnClickListener(null);
    view2131296502.setOnFocusChangeListener(null);
    view2131296502 = null;
    view2131296494.setOnClickListener(null);
    view2131296494.setOnFocusChangeListener(null);
    view2131296494 = null;
    view2131296839.setOnClickListener(null);
    view2131296839.setOnFocusChangeListener(null);
    view2131296839 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
  }
}
