/*
 * Looks up the chooser's toolbar and list from a source view into its fields, and sets them back
 * to null on unbind.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the category chooser's toolbar and list.
 */
public class OrganizerFabCategoriesActivity_ViewBinding implements Unbinder {
  private OrganizerFabCategoriesActivity target;

  public OrganizerFabCategoriesActivity_ViewBinding(OrganizerFabCategoriesActivity target) {
    // Without a source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizerFabCategoriesActivity_ViewBinding(OrganizerFabCategoriesActivity target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing from source.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.categoriesList = Utils.findRequiredViewAsType(source, R.id.categories, "field 'categoriesList'", ListView.class);
  }

  @Override
  public void unbind() {
    OrganizerFabCategoriesActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.categoriesList = null;
  }
}
