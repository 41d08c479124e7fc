/*
 * Looks up the row's child views once in the constructor, so later binds read fields instead of
 * searching the view tree. The same holder serves both layouts. Any id missing from the inflated
 * layout leaves its field null, so callers must check before using it.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import pl.evdedex.mojedziecko.R;

/**
 * Views of a content section row (view_section_item) or a native advert row
 * (view_native_advert_item); kept as the row's tag.
 */
public class SectionViewHolder {

    public TextView title;
    public TextView lead;
    public TextView content;
    public TextView textMore;
    public SimpleDraweeView sectionPhoto;
    public View layoutMore;
    public View view;

    public SectionViewHolder(View view) {
        this.view = view;
        title = (TextView) view.findViewById(R.id.title);
        lead = (TextView) view.findViewById(R.id.lead);
        content = (TextView) view.findViewById(R.id.content);
        textMore = (TextView) view.findViewById(R.id.text_more);
        sectionPhoto = (SimpleDraweeView) view.findViewById(R.id.section_photo);
        layoutMore = view.findViewById(R.id.layout_more);
    }
}
