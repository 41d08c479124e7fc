/*
 * RecyclerView adapter that shows the sections of one advice as a single list with three row
 * kinds. getItemViewType picks a kind for each item, checking advert first, then lead, otherwise a
 * plain section. onCreateViewHolder inflates the layout for that kind and onBindViewHolder fills
 * it. Section and lead rows get HTML-parsed text and a Roboto regular font loaded once in the
 * constructor. Advert rows are inflated but given no data.
 */
package pl.evdedex.mojedziecko.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.model.AdviceSectionItem;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.view.AdviceAdvertViewHolder;
import pl.evdedex.mojedziecko.view.AdviceLeadViewHolder;
import pl.evdedex.mojedziecko.view.AdviceSectionViewHolder;

public class AdviceSectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Codes returned by getItemViewType and matched in both switch statements, so they must stay
     * distinct.
     */
    private final static int TYPE_SECTION = 0;
    private final static int TYPE_LEAD = 1;
    private final static int TYPE_ADVERT = 2;

    @Inject
    SettingsService settings;

    private Context context;
    private ArrayList<AdviceSectionItem> sections;
    /**
     * Loaded once per adapter, so every bound row shares one Typeface instead of reading the asset
     * on each bind.
     */
    Typeface fontRegular;


    public AdviceSectionsAdapter(Context context, ArrayList<AdviceSectionItem> sections) {
        Injector.inject(this);
        this.context = context;
        this.sections = sections;
        // createFromAsset throws if the font file is not in the app assets.
        fontRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {

            case TYPE_SECTION:

                View sectionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_advice_section_item, parent, false);
                return new AdviceSectionViewHolder(sectionView);

            case TYPE_LEAD:

                View leadView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_advice_lead_item, parent, false);
                return new AdviceLeadViewHolder(leadView);

            case TYPE_ADVERT:

                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_advice_advert_item, parent, false);
                return new AdviceAdvertViewHolder(adView);

            // An unknown view type falls back to a plain section row.
            default:

                sectionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_advice_section_item, parent, false);
                return new AdviceSectionViewHolder(sectionView);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switching on the holder's own type keeps each cast matched to the holder class that
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {

            case TYPE_SECTION:

                AdviceSectionViewHolder sectionViewHolder = (AdviceSectionViewHolder) holder;

                sectionViewHolder.title.setTypeface(fontRegular);
                sectionViewHolder.content.setTypeface(fontRegular);

                sectionViewHolder.title.setText(sections.get(position).getTitle());
                // Html.fromHtml turns markup in the content into styled text, while the title is
                // shown as plain text.
                sectionViewHolder.content.setText(Html.fromHtml(sections.get(position).getContent()));

                break;

            case TYPE_LEAD:

                AdviceLeadViewHolder leadViewHolder = (AdviceLeadViewHolder) holder;
                leadViewHolder.lead.setTypeface(fontRegular);
                // A lead row shows only the content, with no title.
                leadViewHolder.lead.setText(Html.fromHtml(sections.get(position).getContent()));

                break;

            case TYPE_ADVERT:

                // Advert rows take nothing from the item.
                break;

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no position is requested from it.
        return sections == null ? 0 : sections.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The advert check comes first, so an item that is both advert and lead gets TYPE_ADVERT
        // (2).
        if (sections.get(position).isAdvert()) {
            return TYPE_ADVERT;
        } else if (sections.get(position).isLead()) {
            return TYPE_LEAD;
        }

        return TYPE_SECTION;
    }
}
