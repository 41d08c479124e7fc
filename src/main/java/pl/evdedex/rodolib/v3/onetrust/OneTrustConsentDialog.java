/*
 * Shows the OneTrust banner from an activity and reports once it goes away, with the current AdMob
 * targeting status and whether it was canceled. Accept, reject or confirm actions report canceled
 * as false. Hiding the banner, or failing to start the SDK, reports canceled as true. Each dialog
 * owns a new wrapper whose initialized flag starts false, so display first starts the SDK through
 * that wrapper.
 */
package pl.evdedex.rodolib.v3.onetrust;

import androidx.appcompat.app.AppCompatActivity;

public class OneTrustConsentDialog {

    public interface Callback {
        void onOneTrustConsentDialogClosed(
                OneTrustAdTargetingConsentStatus adTargetingConsentStatus, boolean canceled);
    }

    private final AppCompatActivity activity;
    private final Callback callback;
    private OneTrustSdkWrapper oneTrustSdkWrapper;

    public OneTrustConsentDialog(AppCompatActivity activity, String oneTrustSdkApplicationId,
            Callback callback) {
        this.activity = activity;
        this.callback = callback;
        this.oneTrustSdkWrapper = new OneTrustSdkWrapper(activity, oneTrustSdkApplicationId);
    }

    /**
     * The status is read at close time. If this wrapper's SDK start never succeeded, as on the
     * failure path, it is UNKNOWN. A null callback is skipped.
     */
    private void handleOneTrustBannerClosed(boolean canceled) {
        OneTrustAdTargetingConsentStatus adTargetingConsentStatus = oneTrustSdkWrapper
                .getOneTrustAdTargetingConsentStatus();

        if (callback != null) {
            callback.onOneTrustConsentDialogClosed(adTargetingConsentStatus, canceled);
        }
    }

    private OneTrustSdkWrapper.BannerInteractionCallback createBannerInteractionCallback() {
        return new OneTrustSdkWrapper.BannerInteractionCallback() {
            @Override
            public void onBannerClosed() {
                handleOneTrustBannerClosed(false);
            }

            @Override
            public void onBannerCanceled() {
                handleOneTrustBannerClosed(true);
            }
        };
    }

    /**
     * An SDK start failure is reported through the same close path with canceled set to true.
     */
    public void display() {
        oneTrustSdkWrapper.showOneTrustBannerUI(activity, createBannerInteractionCallback(),
                    () -> handleOneTrustBannerClosed(true));
    }
}
