/*
 * RecyclerView row that, as soon as it is constructed, injects its services, binds its container
 * and label, and places a topboard ad in the container. Unlike the other advert holders it uses
 * one fixed ad unit path. It also attaches the ad view and shows the container immediately,
 * without waiting for a load callback.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.DfpAdHelper;
import pl.evdedex.mojedziecko.util.Injector;

public class AdviceAdvertViewHolder extends RecyclerView.ViewHolder {

    @Inject
    SettingsService settings;

    @Inject
    DfpAdHelper dfpAdHelper;

    @BindView(R.id.advice_advert_container)
    public LinearLayout adviceAdvertContainer;

    @BindView(R.id.advice_label)
    public TextView adviceLabel;

    public int advertType;

    public View view;

    public AdviceAdvertViewHolder(View view) {
        // Java requires super(view) to come first; injection then has to come before loadDfpAd,
        // because that method reads settings and dfpAdHelper.
        super(view);
        Injector.inject(this);
        ButterKnife.bind(this, view);
        this.view = view;
        loadDfpAd();
    }

    private void loadDfpAd() {
        String screenSizes = settings.isScreenLargeEnough() ? "300x250, 300x150, 320x50, 320x100, 320x150, 320x250"
                : "300x250, 336x280, 300x150, 320x50, 320x100, 320x150, 320x250";
        PublisherAdView publisherAdView = dfpAdHelper.getDfpAdView("/00000000/AD_UNIT_PLACEHOLDER/101-TOPBOARD-MOBI", screenSizes, "101-TOPBOARD-MOBI",
                "Android-Telefon", "30");
        // Appending at the child count keeps any children already in the container ahead of the
        // ad.
        int posToAdd = adviceAdvertContainer.getChildCount();
        adviceAdvertContainer.addView(publisherAdView, posToAdd);
        adviceAdvertContainer.setVisibility(View.VISIBLE);
    }

}
