/*
 * Lists the organizer categories other than partner adverts by name. On a tap it opens the add
 * screen for that category with its id and name, then finishes. The categories list and the names
 * shown by the adapter are filled in the same loop, so list positions map to categories by index.
 * Purchases and vaccinations get their add screens here; every other id is resolved by
 * OrganizerCategoryEventsActivity.
 */
package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.model.organizer.Category;
import pl.evdedex.mojedziecko.service.OrganizerCategoryService;
import pl.evdedex.mojedziecko.view.OrganizerCategoriesViewHolder;

/**
 * Chooser behind the organizer's add button: a tap on a category opens that category's add
 * screen and closes the chooser.
 */
public class OrganizerFabCategoriesActivity extends BaseMojeDzieckoActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.categories)
    ListView categoriesList;

    @Inject
    OrganizerCategoryService categoryService;

    /**
     * Holds the shown categories in display order; index i is the category whose name sits at
     * position i of the adapter.
     */
    private final ArrayList<Category> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_fab_categories);
        ButterKnife.bind(this);

        ArrayList<String> names = new ArrayList<>();
        for (Category category : categoryService.findAllCategories()) {
            // Skipping partner adverts in both lists keeps the indices aligned: for categories A,
            // an advert and B, the list shows A and B, and a tap on position 1 opens B.
            if (!category.isPartnerAdvert()) {
                categories.add(category);
                names.add(category.getName());
            }
        }
        categoriesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        categoriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startAddActivity(categories.get(position));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set up in onStart, so it is redone each time the screen becomes visible again.
        toolbar.setTitle(R.string.organizer_fab_categories_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The up arrow is replaced by a cancel icon; tapping it just closes the chooser.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel_white);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void startAddActivity(Category category) {
        Intent intent = new Intent(this, getAddActivityClass(category.getId()));
        intent.putExtra("organizer_category_id", category.getId());
        intent.putExtra("organizer_category_name", category.getName());
        // Finishing right after starting removes the chooser from the back stack, so leaving the
        // add screen does not return here.
        startActivity(intent);
        finish();
    }

    private static Class getAddActivityClass(int categoryId) {
        switch (categoryId) {
            case OrganizerCategoriesViewHolder.CATEGORY_PURCHASES:
                return OrganizerAddPurchaseActivity.class;
            case OrganizerCategoriesViewHolder.CATEGORY_VACCINATIONS:
                return OrganizerAddVaccinationActivity.class;
            default:
                return OrganizerCategoryEventsActivity.getAddActivityClass(categoryId);
        }
    }
}
