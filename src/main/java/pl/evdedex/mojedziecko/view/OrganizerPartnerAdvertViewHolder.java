/*
 * Requests one partner ad as soon as the row is created and reacts to the outcome through an ad
 * listener. The constructor injects the helper and the bus before loadDfpAd runs, because the
 * listener uses both. A successful load attaches the ad view and fades the container in. A failure
 * posts whatever removeEvent returns, which a subclass can override to address a different list.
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
import pl.evdedex.mojedziecko.event.RemovePartnerAdvertEvent;
import pl.evdedex.mojedziecko.util.AnimationHelper;
import pl.evdedex.mojedziecko.util.DfpAdHelper;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * Partner vignette row (103, 120x30) of the organizer categories and a category's event list.
 * Label and container appear once the ad loads; when it fails, a sticky RemovePartnerAdvertEvent
 * asks the list to drop the row.
 */
public class OrganizerPartnerAdvertViewHolder extends RecyclerView.ViewHolder {

    @Inject
    DfpAdHelper dfpAdHelper;

    @Inject
    EventBus bus;

    public LinearLayout advertContainer;

    public TextView advertLabel;

    public View view;

    public OrganizerPartnerAdvertViewHolder(View view) {
        super(view);
        // Must come before loadDfpAd, which dereferences dfpAdHelper at once and bus on failure.
        Injector.inject(this);
        this.view = view;
        advertContainer = (LinearLayout) view.findViewById(R.id.advert_container);
        advertLabel = (TextView) view.findViewById(R.id.advert_label);
        loadDfpAd();
    }

    private void loadDfpAd() {
        String sizes = DfpAdHelper.AD_103_SIZES_STR;
        final PublisherAdView publisherAdView = dfpAdHelper.getDfpAdView(DfpAdHelper.AD_103_ORGANIZER_UNIT_ID, sizes,
                DfpAdHelper.POS_103_WINIETA, DfpAdHelper.APP, DfpAdHelper.JSP);

        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A view that already has a parent cannot be added again, so the ad view is
                // attached only on its first load.
                if (publisherAdView.getParent() == null) {
                    advertContainer.addView(publisherAdView, advertContainer.getChildCount());
                }
                advertLabel.setVisibility(View.VISIBLE);
                advertContainer.setVisibility(View.VISIBLE);
                AnimationHelper.setFadeInAnimation(advertContainer);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Sticky, so a subscriber that registers after the failure still receives the
                // event.
                bus.postSticky(removeEvent());
            }
        });
    }

    /**
     * Package-private hook; the daily schedule subclass returns its own event type here.
     */
    Object removeEvent() {
        return new RemovePartnerAdvertEvent();
    }
}
