/*
 * Is a plain object rather than a RecyclerView.ViewHolder. Its constructor injects the helper,
 * finds the label and container, and requests an ad at once, with a unit id chosen from the
 * content category. Only success is handled, so after a failure the label and container keep the
 * visibility the layout gives them.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.model.ContentCategoryType;
import pl.evdedex.mojedziecko.util.AnimationHelper;
import pl.evdedex.mojedziecko.util.DfpAdHelper;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Partner vignette row (103, 120x30) of a content list; label and container appear once the ad
 * loads. Kept as the row's tag.
 */
public class PartnerAdvertViewHolder {

    @Inject
    DfpAdHelper dfpAdHelper;

    public LinearLayout advertContainer;

    public TextView advertLabel;

    public View view;

    public PartnerAdvertViewHolder(View view, ContentCategoryType categoryType) {
        // Must run before loadDfpAd, which reads dfpAdHelper.
        Injector.inject(this);
        this.view = view;
        advertContainer = (LinearLayout) view.findViewById(R.id.advert_container);
        advertLabel = (TextView) view.findViewById(R.id.advert_label);
        loadDfpAd(categoryType);
    }

    private void loadDfpAd(ContentCategoryType categoryType) {
        // The unit id depends on the category, so the same row layout requests ads under the
        // section where it is shown.
        final PublisherAdView publisherAdView = dfpAdHelper.getDfpAdView(
                DfpAdHelper.get103AdUnitIdByCategoryType(categoryType), DfpAdHelper.AD_103_SIZES_STR,
                DfpAdHelper.POS_103_WINIETA, DfpAdHelper.APP, DfpAdHelper.JSP);

        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // When the same ad view loads again it already has a parent, and adding it a
                // second time would throw, so it is attached only once.
                if (publisherAdView.getParent() == null) {
                    advertContainer.addView(publisherAdView, advertContainer.getChildCount());
                }
                advertLabel.setVisibility(View.VISIBLE);
                advertContainer.setVisibility(View.VISIBLE);
                AnimationHelper.setFadeInAnimation(advertContainer);
            }
        });
    }
}
