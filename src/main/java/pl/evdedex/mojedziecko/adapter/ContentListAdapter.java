/*
 * Backs a ListView of content sections for one category and month. The list mixes plain, advice,
 * recipe and native-advert sections with three kinds of advert rows. getItemViewType picks each
 * row's kind from the item's advert flags, the category and the section title. As a side effect it
 * stores the item's native-advert value and URL in fields. getView then inflates or reuses a
 * tagged holder for that kind and binds fonts, HTML text, an optional recipe photo and click
 * listeners that post events on the injected EventBus.
 */
package pl.evdedex.mojedziecko.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.event.NativeAdvertClickedEvent;
import pl.evdedex.mojedziecko.event.SectionClickedEvent;
import pl.evdedex.mojedziecko.model.ContentCategoryType;
import pl.evdedex.mojedziecko.model.ContentSectionItem;
import pl.evdedex.mojedziecko.service.AdvertService;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.view.Advert104ViewHolder;
import pl.evdedex.mojedziecko.view.AdvertViewHolder;
import pl.evdedex.mojedziecko.view.PartnerAdvertViewHolder;
import pl.evdedex.mojedziecko.view.SectionViewHolder;

public class ContentListAdapter extends BaseAdapter {

    /**
     * BaseAdapter needs every type returned by getItemViewType to lie in 0 to count-1, so the
     * seven TYPE_ values 0 to 6 must stay below this count.
     */
    private static final int VIEW_TYPE_COUNT = 7;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_ADVICE = 1;
    private static final int TYPE_RECIPE = 2;
    private static final int TYPE_ADVERT = 3;
    private static final int TYPE_PARTNER_ADVERT = 4;
    private static final int TYPE_NATIVE_ADVERT = 5;
    /**
     * Flag value marking a section as a native advert. nativeAdvertShouldBeDisplayed compares it
     * exactly, while loadNativeAdvertContent lower-cases the item's value first.
     */
    private static final String NATIVE_ADVERT_SHOULD_BE_DISPLAYED = "tak";
    private static final int TYPE_104_ADVERT = 6;
    /**
     * Overwritten by every getItemViewType call on a non-advert item, so it holds the URL of the
     * most recently classified section rather than a fixed row.
     */
    private String nativeAdvertUrl;

    @Inject
    EventBus bus;
    @Inject
    AdvertService advertService;
    private Context context;
    private ArrayList<ContentSectionItem> data;
    private int month;
    private ContentCategoryType categoryType;
    private Typeface fontMedium;
    private Typeface fontRegular;
    private String nativeAdvertValue;

    /**
     * Injection runs first, so bus is set before any row listener exists. Both fonts are loaded
     * from the app assets once per adapter and shared by all rows.
     */
    public ContentListAdapter(ArrayList<ContentSectionItem> data, ContentCategoryType categoryType, int month, Context context) {
        Injector.inject(this);
        this.context = context;
        this.data = data;
        this.categoryType = categoryType;
        this.month = month;
        this.fontMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        this.fontRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

    }

    /**
     * Each branch calls getItemViewType again, and each call refreshes the native-advert fields.
     * The call in the binding switch is the last one before loadNativeAdvertContent, so that
     * method sees this position's values.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SectionViewHolder holder = null;
        // ListView passes back a recycled view only for the same view type, so its tag is the
        // holder made when it was inflated. Only the section kinds keep that holder for rebinding.
        if (convertView != null) {
            if (getItemViewType(position) == TYPE_ADVERT) {
                AdvertViewHolder haxHolderForUnusedVar = (AdvertViewHolder) convertView.getTag();
            } else if (getItemViewType(position) == TYPE_PARTNER_ADVERT) {
                PartnerAdvertViewHolder haxHolderForUnusedVar = (PartnerAdvertViewHolder) convertView.getTag();
            } else if (getItemViewType(position) == TYPE_104_ADVERT) {
                Advert104ViewHolder haxHolderForUnusedVar = (Advert104ViewHolder) convertView.getTag();
            } else {
                holder = (SectionViewHolder) convertView.getTag();
            }
        } else {
            // First use of a row of this kind: inflate its layout and attach the holder as the
            // tag, so later reuse can fetch it. The three plain section kinds share one layout,
            // and the advert holders also receive the category type.
            switch (getItemViewType(position)) {
                case TYPE_NORMAL:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_section_item, parent, false);
                    holder = new SectionViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case TYPE_ADVICE:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_section_item, parent, false);
                    holder = new SectionViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case TYPE_RECIPE:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_section_item, parent, false);
                    holder = new SectionViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case TYPE_NATIVE_ADVERT:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_native_advert_item, parent, false);
                    holder = new SectionViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case TYPE_ADVERT:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_advert_item, parent, false);
                    convertView.setTag(new AdvertViewHolder(convertView, categoryType));
                    break;
                case TYPE_PARTNER_ADVERT:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_partner_advert_item, parent, false);
                    convertView.setTag(new PartnerAdvertViewHolder(convertView, categoryType));
                    break;
                case TYPE_104_ADVERT:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_104_advert_item, parent, false);
                    convertView.setTag(new Advert104ViewHolder(convertView, categoryType));
                    break;
            }
        }
        // Only the section kinds are bound here. Advert rows are returned as inflated or recycled,
        // with no binding in this method.
        switch (getItemViewType(position)) {
            case TYPE_NORMAL:
                loadSectionContent(holder, position);
                break;
            case TYPE_ADVICE:
                loadSectionContent(holder, position);
                break;
            case TYPE_RECIPE:
                // The photo loads only when the item has a non-empty image URL. Otherwise the
                // photo view keeps whatever visibility the layout or an earlier binding left.
                if (!TextUtils.isEmpty(data.get(position).getImageUrl())) {
                    loadSectionPhoto(data.get(position).getImageUrl(), holder.sectionPhoto);
                }
                loadSectionContent(holder, position);
                break;
            case TYPE_NATIVE_ADVERT:
                loadNativeAdvertContent(holder, position);
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * The lead uses the medium face in bold, and lead and content are rendered from HTML. The
     * listener captures the position and reads the item again when tapped, posting its index, the
     * adapter's month and its title.
     */
    private void loadSectionContent(SectionViewHolder sectionViewHolder, final int position) {
        sectionViewHolder.title.setTypeface(fontRegular);
        sectionViewHolder.lead.setTypeface(fontMedium, Typeface.BOLD);
        sectionViewHolder.content.setTypeface(fontRegular);
        sectionViewHolder.textMore.setTypeface(fontRegular);
        sectionViewHolder.title.setText(data.get(position).getTitle());
        sectionViewHolder.lead.setText(Html.fromHtml(data.get(position).getLead()));
        String contentText = data.get(position).getContent();
        sectionViewHolder.content.setText(Html.fromHtml(contentText));
        sectionViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bus.post(new SectionClickedEvent(data.get(position).getIndex(), month, data.get(position).getTitle()));
            }
        });
    }

    /**
     * Text and fonts are bound as in loadSectionContent, but the whole row gets no listener. Only
     * the "more" area can, and only when the check below passes.
     */
    private void loadNativeAdvertContent(SectionViewHolder sectionViewHolder, final int position) {
        sectionViewHolder.title.setTypeface(fontRegular);
        sectionViewHolder.lead.setTypeface(fontMedium, Typeface.BOLD);
        sectionViewHolder.content.setTypeface(fontRegular);
        sectionViewHolder.textMore.setTypeface(fontRegular);
        sectionViewHolder.title.setText(data.get(position).getTitle());
        sectionViewHolder.lead.setText(Html.fromHtml(data.get(position).getLead()));
        String contentText = data.get(position).getContent();
        sectionViewHolder.content.setText(Html.fromHtml(contentText));
        // Lower-casing lets "TAK" pass here, though getItemViewType picks this kind only for the
        // exact value. A null URL also passes the last test; only an empty string keeps the
        // listener off.
        if (data.get(position).getNativeAdvert() != null && data.get(position).getNativeAdvert().toLowerCase().equals(NATIVE_ADVERT_SHOULD_BE_DISPLAYED) && !"".equals(nativeAdvertUrl)) {
            sectionViewHolder.layoutMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bus.post(new NativeAdvertClickedEvent(data.get(position).getIndex(), month, data.get(position).getTitle(), nativeAdvertUrl));
                }
            });
        }
    }

    /**
     * A null list counts as empty, so the list shows no rows.
     */
    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * For advert items, partner adverts come first. Next come 104 adverts, but only in the
     * development, diet or care categories; any other advert is a plain advert. For other items
     * the title is compared with string resources to find the recipe section (diet) and the advice
     * section (development) before the native-advert check.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position).isAdvert()) {
            if (data.get(position).isPartnerAdvert()) {
                return TYPE_PARTNER_ADVERT;
            } else if ((data.get(position).isAdvert104() && (categoryType == ContentCategoryType.DEVELOPMENT || categoryType == ContentCategoryType.DIET || categoryType == ContentCategoryType.CARE))) {
                return TYPE_104_ADVERT;
            }
            return TYPE_ADVERT;
        } else {
            // Side effect: this item's native-advert values are stored for the check below and for
            // loadNativeAdvertContent in the same getView.
            nativeAdvertValue = data.get(position).getNativeAdvert();
            nativeAdvertUrl = data.get(position).getNativeAdvertUrl();
            if (categoryType == ContentCategoryType.DIET && data.get(position).getTitle().equals(context.getString(R.string.recipies_section))) {
                return TYPE_RECIPE;
            } else if (categoryType == ContentCategoryType.DEVELOPMENT && data.get(position).getTitle().equals(context.getString(R.string.advice_section))) {
                return TYPE_ADVICE;
            } else if ((categoryType == ContentCategoryType.DEVELOPMENT || categoryType == ContentCategoryType.DIET || categoryType == ContentCategoryType.CARE) && nativeAdvertShouldBeDisplayed(nativeAdvertValue)) {
                return TYPE_NATIVE_ADVERT;
            } else {
                return TYPE_NORMAL;
            }
        }
    }

    /**
     * Null means no native advert; otherwise only the exact value counts, so "Tak" returns false.
     */
    private boolean nativeAdvertShouldBeDisplayed(String nativeAdvertValue) {
        if (nativeAdvertValue != null) {
            return NATIVE_ADVERT_SHOULD_BE_DISPLAYED.equals(nativeAdvertValue);
        }
        return false;
    }

    /**
     * The photo is made visible before loading. On the final image the view takes that image's
     * width-to-height ratio, e.g. 800 by 400 pixels gives 2.0. A null image info leaves the ratio
     * as it was, and a failed load hides the view.
     */
    private void loadSectionPhoto(String imageUrl, final SimpleDraweeView sectionPhoto) {
        Uri uri = Uri.parse(imageUrl);
        sectionPhoto.setVisibility(View.VISIBLE);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (imageInfo == null) {
                            return;
                        }
                        final float aspectRatio = ((float) imageInfo.getWidth()) / imageInfo.getHeight();
                        sectionPhoto.setAspectRatio(aspectRatio);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        sectionPhoto.setVisibility(View.GONE);
                    }
                })
                .setUri(uri)
                .build();
        sectionPhoto.setController(controller);
    }

}
