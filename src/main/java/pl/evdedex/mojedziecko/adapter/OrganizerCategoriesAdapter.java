/*
 * Shows organizer categories in a RecyclerView and draws categories flagged as partner adverts
 * with a separate holder. getItemViewType picks one of two types for each category, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills only category rows and
 * leaves advert rows as they were inflated. The list is stored by reference, so changes to it
 * appear once the adapter is notified.
 */
package pl.evdedex.mojedziecko.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.model.organizer.Category;
import pl.evdedex.mojedziecko.view.OrganizerCategoriesViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerPartnerAdvertViewHolder;

public class OrganizerCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The codes only need to differ, because RecyclerView passes whatever getItemViewType returned
     * back into onCreateViewHolder.
     */
    private static final int TYPE_CATEGORY = 1;
    private static final int TYPE_PARTNER_ADVERT = 2;
    private Context context;
    private ArrayList<Category> categories;

    public OrganizerCategoriesAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case TYPE_CATEGORY:
                View category = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_organizer_category, parent, false);
                // The category holder receives the adapter's context as well as its view.
                vh = new OrganizerCategoriesViewHolder(category, context);
                break;
            case TYPE_PARTNER_ADVERT:
                View partnerAdvert = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_organizer_partner_advert, parent, false);
                vh=new OrganizerPartnerAdvertViewHolder(partnerAdvert);
                break;
            default:
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_CATEGORY:
                OrganizerCategoriesViewHolder categoriesHolder = (OrganizerCategoriesViewHolder) holder;
                // The category at this position fills the holder.
                categoriesHolder.populateView(categories.get(position));
                break;
            // Advert rows get no per-position data, so there is nothing to bind.
            case TYPE_PARTNER_ADVERT:
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        Category category = categories.get(position);
        if (category.isPartnerAdvert()) {
            return TYPE_PARTNER_ADVERT;
        }
        return TYPE_CATEGORY;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
