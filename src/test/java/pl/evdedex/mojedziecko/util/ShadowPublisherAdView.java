/*
 * Robolectric shadow for PublisherAdView that records calls and then hands them on to the real
 * view. loadAd and setAdListener go through the reflector's @Direct methods to the real
 * implementation, so the SDK still runs. setAdListener wraps the listener so that a failure is
 * recorded before the app's listener hears it. The three collections are static and shared by
 * every view and test, so clear() must run between tests to keep their contents apart.
 */
package pl.evdedex.mojedziecko.util;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets the real ad SDK run and notes what passes through it: each ad view that asks for an ad with
 * the request it sends, and the failure the SDK reports to the view's listener (with no ad network
 * here every request fails).
 */
@Implements(PublisherAdView.class)
public class ShadowPublisherAdView extends ShadowViewGroup {

    public static final List<PublisherAdView> VIEWS = new ArrayList<>();
    public static final List<PublisherAdRequest> REQUESTS = new ArrayList<>();
    /**
     * Keyed by view, so a second failure of the same view overwrites its first error code.
     */
    public static final Map<PublisherAdView, Integer> FAILURES = new HashMap<>();

    @RealObject
    private PublisherAdView realView;

    @Implementation
    protected void loadAd(PublisherAdRequest request) {
        VIEWS.add(realView);
        REQUESTS.add(request);
        // @Direct calls the real method instead of this shadow again, which would otherwise call
        // itself endlessly.
        reflector(Real.class, realView).loadAd(request);
    }

    @Implementation
    protected void setAdListener(final AdListener listener) {
        // The app's listener is wrapped: only a failure is noted, and the loaded, opened and
        // closed callbacks are passed on unchanged.
        reflector(Real.class, realView).setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                FAILURES.put(realView, errorCode);
                listener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                listener.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }
        });
    }

    public static void clear() {
        VIEWS.clear();
        REQUESTS.clear();
        FAILURES.clear();
    }

    @ForType(PublisherAdView.class)
    interface Real {
        @Direct
        void loadAd(PublisherAdRequest request);

        @Direct
        void setAdListener(AdListener listener);
    }
}
