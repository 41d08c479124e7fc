/*
 * Requests an ad for the centile list as soon as a holder is created, and shows it only once it
 * loads. The constructor injects settings and the ad helper, finds the container and label, then
 * starts the request; injection has to come first because loadDfpAd reads both fields. On load,
 * the ad view is appended to the container, and the label and container become visible with a
 * fade-in. Only onAdLoaded is handled, so a failed request leaves the row's visibility as the
 * layout sets it.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.AnimationHelper;
import pl.evdedex.mojedziecko.util.DfpAdHelper;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Advert row of the measurement list: a centile 101 ad; label and container appear once it loads.
 */
public class MeasurementAdvertViewHolder extends RecyclerView.ViewHolder {

    @Inject
    SettingsService settings;

    @Inject
    DfpAdHelper dfpAdHelper;

    public LinearLayout advertContainer;

    public TextView advertLabel;

    public View view;

    public MeasurementAdvertViewHolder(View view) {
        super(view);
        Injector.inject(this);
        this.view = view;
        advertContainer = (LinearLayout) view.findViewById(R.id.advert_container);
        advertLabel = (TextView) view.findViewById(R.id.advert_label);
        loadDfpAd();
    }

    private void loadDfpAd() {
        // The sizes string passed to the helper depends on settings.isScreenLargeEnough().
        String screenSizes = settings.isScreenLargeEnough() ? DfpAdHelper.AD_101_SIZES_STR_FOR_SMALLER_DEVICES
                : DfpAdHelper.AD_101_SIZES_STR;
        final PublisherAdView publisherAdView = dfpAdHelper.getDfpAdView(DfpAdHelper.AD_101_CENTYLE_UNIT_ID,
                screenSizes, DfpAdHelper.POS_101_TOPBOARD, DfpAdHelper.APP, DfpAdHelper.JSP);

        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // onAdLoaded can run again for the same ad view, and adding a view that already
                // has a parent throws, so it is added only the first time.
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
