/*
 * Holds the title and content views of one advice section row, found once when the holder is
 * created, so a recycled row is filled without new lookups.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pl.evdedex.mojedziecko.R;

/**
 * A titled section of a doctor's advice (view_advice_section_item).
 */
public class AdviceSectionViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView content;
    public View view;

    public AdviceSectionViewHolder(View view) {
        super(view);
        this.view = view;
        title = (TextView) view.findViewById(R.id.title);
        // The casts assume these ids point to TextViews.
        content = (TextView) view.findViewById(R.id.content);
    }
}
