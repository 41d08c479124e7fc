/*
 * Wraps a layout view, injects its services, binds its views, and at once requests a 104 rectangle
 * ad for the given content category. The ad view is attached to the container only when it reports
 * a load; at that point the label and container become visible and the container fades in.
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

public class Advert104ViewHolder {

    @Inject
    SettingsService settings;

    @Inject
    DfpAdHelper dfpAdHelper;

    @BindView(R.id.section_holder_layout)
    public LinearLayout advertContainer;

    @BindView(R.id.advert_label)
    public TextView advertLabel;

    public View view;

    public Advert104ViewHolder(View view, ContentCategoryType categoryType) {
        // Injection must come before loadDfpAd, which reads settings and dfpAdHelper. Binding must
        // also come first, since the load listener uses the bound views.
        Injector.inject(this);
        ButterKnife.bind(this, view);
        this.view = view;
        loadDfpAd(categoryType);
    }

    private void loadDfpAd(ContentCategoryType categoryType) {
        String dfpAdUnitId = DfpAdHelper.get104AdUnitIdByCategoryType(categoryType);
        // Large screens get a size list without 336x280; smaller screens include it.
        String screenSizes = settings.isScreenLargeEnough() ? "300x250, 300x150, 320x50, 320x100, 320x150, 320x250"
                : "300x250, 336x280, 300x150, 320x50, 320x100, 320x150, 320x250";
        PublisherAdView publisherAdView = dfpAdHelper.getDfpAdView(dfpAdUnitId, screenSizes, "104-RECTANGLE-MOBI",
                "Android-Telefon", "30");

        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Inserting at the child count appends the ad after any children already in the
                // container.
                int posToAdd = advertContainer.getChildCount();
                advertContainer.addView(publisherAdView, posToAdd);
                advertLabel.setVisibility(View.VISIBLE);
                advertContainer.setVisibility(View.VISIBLE);
                AnimationHelper.setFadeInAnimation(advertContainer);
            }
        });
    }
}
