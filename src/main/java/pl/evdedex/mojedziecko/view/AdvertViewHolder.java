/*
 * Holds a topboard advert slot: when constructed it injects its services, binds the container,
 * label and divider, and requests a 101 ad chosen by content category. Nothing is added to the
 * container until the ad reports a load. Then the ad view is appended, the label, container and
 * divider are shown, and the container fades in.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.model.ContentCategoryType;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.AnimationHelper;
import pl.evdedex.mojedziecko.util.DfpAdHelper;
import pl.evdedex.mojedziecko.util.Injector;

public class AdvertViewHolder {

    @Inject
    SettingsService settings;

    @Inject
    DfpAdHelper dfpAdHelper;

    @BindView(R.id.section_holder_layout)
    public LinearLayout advertContainer;

    @BindView(R.id.advert_label)
    public TextView advertLabel;

    @BindView(R.id.item_divider)
    public View divider;

    public View view;

    public AdvertViewHolder(View view, ContentCategoryType categoryType) {
        // Services must be injected and views bound before loadDfpAd, which reads settings and
        // whose listener uses the bound views.
        Injector.inject(this);
        ButterKnife.bind(this, view);
        this.view = view;
        loadDfpAd(categoryType);
    }

    /**
     * This method is public, so callers can request another ad; each call builds a fresh ad view
     * and appends it on load, next to any ad added earlier.
     */
    public void loadDfpAd(ContentCategoryType categoryType) {
        String dfpAdUnitId = DfpAdHelper.get101AdUnitIdByCategoryType(categoryType);
        String screenSizes = settings.isScreenLargeEnough() ? "300x250, 300x150, 320x50, 320x100, 320x150, 320x250"
                : "300x250, 336x280, 300x150, 320x50, 320x100, 320x150, 320x250";
        PublisherAdView publisherAdView = dfpAdHelper.getDfpAdView(dfpAdUnitId, screenSizes, "101-TOPBOARD-MOBI",
                "Android-Telefon", "30");

        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                int posToAdd = advertContainer.getChildCount();
                advertContainer.addView(publisherAdView, posToAdd);
                advertLabel.setVisibility(View.VISIBLE);
                advertContainer.setVisibility(View.VISIBLE);
                // The divider is shown only together with a loaded ad.
                divider.setVisibility(View.VISIBLE);
                AnimationHelper.setFadeInAnimation(advertContainer);
            }
        });
    }

}
