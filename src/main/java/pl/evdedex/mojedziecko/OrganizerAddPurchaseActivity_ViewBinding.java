/*
 * Binds OrganizerAddPurchaseActivity's toolbar, name input layout, name field and delete button
 * from a view hierarchy into the activity's fields, and routes delete clicks to
 * onDeleteButtonClicked. The constructor does all the lookups at once. unbind reverses them by
 * nulling the fields and detaching the click listener, and it may run only once.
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

public class OrganizerAddPurchaseActivity_ViewBinding implements Unbinder {
    private OrganizerAddPurchaseActivity target;

    /**
     * Keeps the delete view so unbind can still remove its listener after target.delete has been
     * nulled.
     */
    private View view7f090171;

    public OrganizerAddPurchaseActivity_ViewBinding(OrganizerAddPurchaseActivity target) {
        // When no root is given, the search runs in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public OrganizerAddPurchaseActivity_ViewBinding(final OrganizerAddPurchaseActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", TextInputLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        // The view is looked up as a plain View first so the same reference serves both the typed
        // field and the click listener.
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
        OrganizerAddPurchaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.inputName = null;
        target.name = null;
        target.delete = null;

        view7f090171.setOnClickListener(null);
        view7f090171 = null;
    }
}
