/*
 * Binds OrganizerAddSleepActivity's toolbar, date input layout, date, duration and note fields and
 * delete button from a view hierarchy into the activity. Taps on the date field go to
 * onDateEditTextClicked and taps on delete go to onDeleteButtonClicked. Every lookup is required,
 * so a missing view or a wrong type fails the constructor. unbind reverses the work once: a second
 * call throws, and the first nulls every field and removes both listeners.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class OrganizerAddSleepActivity_ViewBinding implements Unbinder {
    private OrganizerAddSleepActivity target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners after the
     * activity fields are nulled.
     */
    private View view7f090165;
    private View view7f090171;

    public OrganizerAddSleepActivity_ViewBinding(OrganizerAddSleepActivity target) {
        // When no root is given, the search runs in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public OrganizerAddSleepActivity_ViewBinding(final OrganizerAddSleepActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.inputDate = Utils.findRequiredViewAsType(source, R.id.input_date, "field 'inputDate'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onDateEditTextClicked'");
        target.date = Utils.castView(view, R.id.date, "field 'date'", EditText.class);
        view7f090165 = view;
        // The debounced listener calls through the final target captured here, not this.target, so
        // it still reaches the activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateEditTextClicked();
            }
        });
        target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", EditText.class);
        target.note = Utils.findRequiredViewAsType(source, R.id.notes, "field 'note'", EditText.class);
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteButtonClicked'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrganizerAddSleepActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This is cleared first, so a second call fails at the check above.
        this.target = null;

        target.toolbar = null;
        target.inputDate = null;
        target.date = null;
        target.duration = null;
        target.note = null;
        target.delete = null;

        view7f090165.setOnClickListener(null);
        view7f090165 = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
    }
}
