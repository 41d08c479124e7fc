/*
 * Creates and requests its ad in the constructor, then turns each listener callback into a bus
 * event for the lists to act on. The loaded flag is the only state; it tells the first success,
 * which also fades the container in, apart from later ones. These events are posted without the
 * sticky flag, so only subscribers registered at that moment receive them.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.event.PartnerAdLoadedEvent;
import pl.evdedex.mojedziecko.event.PartnerAdReloadedEvent;
import pl.evdedex.mojedziecko.event.PartnerAddFailedToLoadEvent;
import pl.evdedex.mojedziecko.util.AnimationHelper;
import pl.evdedex.mojedziecko.util.DfpAdHelper;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Partner vignette row (103, 120x30) of the moments lists. Its first load posts
 * PartnerAdLoadedEvent, each later (refreshed) load PartnerAdReloadedEvent, and a failure
 * PartnerAddFailedToLoadEvent, so the lists add, refresh or drop their partner rows.
 */
public class RecyclerPartnerAdvertViewHolder extends RecyclerView.ViewHolder {

    @Inject
    DfpAdHelper dfpAdHelper;

    @Inject
    EventBus bus;

    public LinearLayout advertContainer;

    public TextView advertLabel;

    public View view;

    /**
     * Becomes true on the first successful load and is never reset, so a failure after a success
     * leaves it true and the next success counts as a reload.
     */
    private boolean loaded = false;

    public RecyclerPartnerAdvertViewHolder(View view) {
        super(view);
        // Must precede loadDfpAd, which uses both injected fields.
        Injector.inject(this);
        this.view = view;
        advertContainer = (LinearLayout) view.findViewById(R.id.advert_container);
        advertLabel = (TextView) view.findViewById(R.id.advert_label);
        loadDfpAd();
    }

    private void loadDfpAd() {
        final PublisherAdView publisherAdView = dfpAdHelper.getDfpAdView(DfpAdHelper.AD_103_MOMENTY_UNIT_ID,
                DfpAdHelper.AD_103_SIZES_STR, DfpAdHelper.POS_103_WINIETA, DfpAdHelper.APP, DfpAdHelper.JSP);

        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad view can load more than once; this guard keeps it from being added to the
                // container twice.
                if (publisherAdView.getParent() == null) {
                    advertContainer.addView(publisherAdView, advertContainer.getChildCount());
                }
                advertLabel.setVisibility(View.VISIBLE);
                advertContainer.setVisibility(View.VISIBLE);
                // First onAdLoaded: loaded is false, so it becomes true, the container fades in
                // and PartnerAdLoadedEvent is posted. Second onAdLoaded: loaded is true, so only
                // PartnerAdReloadedEvent is posted, with no fade.
                if (!loaded) {
                    loaded = true;
                    AnimationHelper.setFadeInAnimation(advertContainer);
                    bus.post(new PartnerAdLoadedEvent());
                } else {
                    bus.post(new PartnerAdReloadedEvent());
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Posted on every failure, whether or not an ad was shown before.
                bus.post(new PartnerAddFailedToLoadEvent());
            }
        });
    }
}
