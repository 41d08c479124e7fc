/*
 * Fills one category tile: populateView sets its name, icon and entry count, and installs a click
 * handler that opens the matching list screen. Ids 11 and 12 are treated apart twice. Their counts
 * come from the purchase and vaccination services, and a tap opens their own activities. Any other
 * id is counted by the event service with that id and opens the general category screen. The
 * services are injected in the constructor, so they are ready before populateView is called.
 */
package pl.evdedex.mojedziecko.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.OrganizerCategoryEventsActivity;
import pl.evdedex.mojedziecko.OrganizerPurchaseEventsActivity;
import pl.evdedex.mojedziecko.OrganizerVaccinationEventsActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.model.organizer.Category;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.service.OrganizerPurchaseService;
import pl.evdedex.mojedziecko.service.OrganizerVaccinationService;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Tile of one organizer category: icon, name and the number of its entries. A tap opens the
 * category's list (shopping list and vaccination calendar have their own screens).
 */
public class OrganizerCategoriesViewHolder extends RecyclerView.ViewHolder {

    /**
     * Compared against category.getId() when choosing the count, the screen and, for purchases,
     * the icon.
     */
    public static final int CATEGORY_PURCHASES = 11;
    public static final int CATEGORY_VACCINATIONS = 12;

    @Inject
    OrganizerEventService eventService;

    @Inject
    OrganizerPurchaseService purchaseService;

    @Inject
    OrganizerVaccinationService vaccinationService;

    /**
     * Used to build and start the intent on a tap.
     */
    private Context context;
    private ImageView icon;
    private TextView name;
    private TextView count;

    public OrganizerCategoriesViewHolder(View view, Context context) {
        super(view);
        Injector.inject(this);
        this.context = context;
        icon = (ImageView) view.findViewById(R.id.category_icon);
        name = (TextView) view.findViewById(R.id.category_name);
        count = (TextView) view.findViewById(R.id.category_count);
    }

    public void populateView(final Category category) {
        name.setText(category.getName());
        icon.setImageResource(getCategoryIcon(category.getId()));
        count.setText(String.valueOf(getCategoryEventsNumber(category.getId())));

        // A new listener is set on each populateView, so a recycled tile opens the category it
        // shows now, not the one it first showed.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class screen;
                switch (category.getId()) {
                    case CATEGORY_PURCHASES:
                        screen = OrganizerPurchaseEventsActivity.class;
                        break;
                    case CATEGORY_VACCINATIONS:
                        screen = OrganizerVaccinationEventsActivity.class;
                        break;
                    default:
                        screen = OrganizerCategoryEventsActivity.class;
                        break;
                }
                Intent intent = new Intent(context, screen);
                // Each of the three target screens gets the same two extras under these keys.
                intent.putExtra("organizer_category_id", category.getId());
                intent.putExtra("organizer_category_name", category.getName());
                context.startActivity(intent);
            }
        });
    }

    private int getCategoryEventsNumber(int categoryId) {
        switch (categoryId) {
            case CATEGORY_PURCHASES:
                return purchaseService.getCategoryEventsNumber();
            case CATEGORY_VACCINATIONS:
                return vaccinationService.getCategoryEventsNumber();
            // Every id other than 11 and 12 is counted by the event service for that id.
            default:
                return eventService.getCategoryEventsNumber(categoryId);
        }
    }

    private int getCategoryIcon(int categoryId) {
        switch (categoryId) {
            // Ids 1 to 10 each map to their own drawable.
            case 1:
                return R.drawable.feeding;
            case 2:
                return R.drawable.milk_recovery;
            case 3:
                return R.drawable.bottle;
            case 4:
                return R.drawable.food;
            case 5:
                return R.drawable.drink;
            case 6:
                return R.drawable.nappy;
            case 7:
                return R.drawable.sleep;
            case 8:
                return R.drawable.medicine;
            case 9:
                return R.drawable.temperature;
            case 10:
                return R.drawable.medical_visit;
            case CATEGORY_PURCHASES:
                return R.drawable.purchases;
            // Id 12, and any id not listed above, such as 13 or 0, gets the vaccinations icon.
            default:
                return R.drawable.vaccinations;
        }
    }
}
