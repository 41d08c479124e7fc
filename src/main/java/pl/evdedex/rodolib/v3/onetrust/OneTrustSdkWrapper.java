/*
 * Wraps the OneTrust headless SDK with a fixed domain, Polish country and language codes, and an
 * API version, and records a successful startSDK in a per-instance flag. Each method builds a new
 * OTPublishersHeadlessSDK from the context, so only that flag and whatever the SDK keeps itself
 * carry over between calls. Until the flag is set, the banner check returns false and the consent
 * status is UNKNOWN. Showing the banner registers a listener that reduces OneTrust's many events
 * to "closed" or "canceled", and starts the SDK first when the flag is unset.
 */
package pl.evdedex.rodolib.v3.onetrust;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.OTCallback;
import com.onetrust.otpublishers.headless.Public.OTEventListener;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public class OneTrustSdkWrapper {

    private static final String TAG = "OneTrustSdkWrapper";

    private static final String ONETRUST_LOCATION_DOMAIN = "cdn.cookielaw.org";

    private static final String ONETRUST_COUNTRY_CODE = "PL";
    private static final String ONETRUST_LANGUAGE_CODE = "pl";

    private static final String ONETRUST_API_VERSION = "6.17.0";
    /**
     * Built once and reused by every startSDK call from any instance.
     */
    private static final OTSdkParams ONETRUST_DEFAULT_SDK_PARAMETERS = OTSdkParams.SdkParamsBuilder.newInstance()
            .setOTCountryCode(ONETRUST_COUNTRY_CODE).setAPIVersion(ONETRUST_API_VERSION).build();

    private final Context context;
    private final String applicationId;

    /**
     * Set only on a startSDK success and never cleared, not even by resetOneTrustSdk.
     */
    private boolean isSdkInitialized;

    public boolean isSdkInitialized() {
        return isSdkInitialized;
    }

    public OneTrustSdkWrapper(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }

    private void initializeOneTrustSdk(OTPublishersHeadlessSDK oneTrustPublishersHeadlessSDK,
            SdkInitializationSuccessCallback initializationSuccessCallback,
            SdkInitializationFailureCallback initializationFailureCallback) {
        // On success the flag is set before the callback runs, so the callback already sees the
        // SDK as initialized. On failure the flag stays false, so a later initialize tries again.
        // Either callback may be null.
        oneTrustPublishersHeadlessSDK.startSDK(ONETRUST_LOCATION_DOMAIN, applicationId, ONETRUST_LANGUAGE_CODE,
                ONETRUST_DEFAULT_SDK_PARAMETERS, new OTCallback() {
                    @Override
                    public void onSuccess(@NonNull OTResponse otSuccessResponse) {
                        isSdkInitialized = true;
                        if (initializationSuccessCallback != null) {
                            initializationSuccessCallback.onInitializationSuccess();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull OTResponse otErrorResponse) {
                        if (initializationFailureCallback != null) {
                            initializationFailureCallback.onInitializationFailure();
                        }

                    }
                });
    }

    public void initialize(SdkInitializationSuccessCallback initializationSuccessCallback,
            SdkInitializationFailureCallback initializationFailureCallback) {
        // Already initialized means an immediate return with neither callback called, so a caller
        // that waits for a callback must check isSdkInitialized first.
        if (isSdkInitialized) {
            return;
        }

        OTPublishersHeadlessSDK oneTrustPublishersHeadlessSDK = new OTPublishersHeadlessSDK(context);
        initializeOneTrustSdk(oneTrustPublishersHeadlessSDK, initializationSuccessCallback,
                initializationFailureCallback);
    }

    /**
     * Final choices, meaning accept all, reject all and confirm in the banner, preference centre
     * or vendor list, map to onBannerClosed. Hiding the banner maps to onBannerCanceled. Show
     * events and per-item changes are ignored, and the callback must be non-null because it is
     * called without a check.
     */
    private OTEventListener createOneTrustBannerEventListener(BannerInteractionCallback interactionCallback) {
        return new OTEventListener() {
            @Override
            public void allSDKViewsDismissed(@NonNull String dismissedUI) {
            }

            @Override
            public void onHideBanner() {
                interactionCallback.onBannerCanceled();
            }

            @Override
            public void onHidePreferenceCenter() {
            }

            @Override
            public void onHideVendorList() {
            }

            @Override
            public void onPreferenceCenterAcceptAll() {
                interactionCallback.onBannerClosed();
            }

            @Override
            public void onPreferenceCenterConfirmChoices() {
                interactionCallback.onBannerClosed();
            }

            @Override
            public void onPreferenceCenterPurposeConsentChanged(@NonNull String firstPartyChoice,
                    int groupId) {
            }

            @Override
            public void onPreferenceCenterPurposeLegitimateInterestChanged(
                    @NonNull String firstPartyChoice, int groupId) {
            }

            @Override
            public void onPreferenceCenterRejectAll() {
                interactionCallback.onBannerClosed();
            }

            @Override
            public void onShowBanner() {
            }

            @Override
            public void onBannerClickedAcceptAll() {
                interactionCallback.onBannerClosed();
            }

            @Override
            public void onBannerClickedRejectAll() {
                interactionCallback.onBannerClosed();
            }

            @Override
            public void onShowPreferenceCenter() {
            }

            @Override
            public void onShowVendorList() {
            }

            @Override
            public void onVendorConfirmChoices() {
                interactionCallback.onBannerClosed();
            }

            @Override
            public void onVendorListVendorConsentChanged(@NonNull String vendorId,
                    int consentStatus) {
            }

            @Override
            public void onVendorListVendorLegitimateInterestChanged(@NonNull String vendorId,
                    int legitimateInterestStatus) {
            }
        };
    }

    public boolean shouldShowOneTrustBannerUI() {
        // When the flag is unset, a warning is logged and false is returned, so callers treat an
        // uninitialized SDK as needing no banner.
        OTPublishersHeadlessSDK oneTrustPublishersHeadlessSDK = new OTPublishersHeadlessSDK(context);

        if (!isSdkInitialized) {
            Log.w(TAG, "OneTrust SDK not initialized, cannot determine if consent dialog should be shown.");
            return false;
        }

        return oneTrustPublishersHeadlessSDK.shouldShowBanner();
    }

    public void showOneTrustBannerUI(AppCompatActivity activity,
            BannerInteractionCallback interactionCallback,
            BannerFailureCallback failureCallback) {
        OTPublishersHeadlessSDK oneTrustPublishersHeadlessSDK = new OTPublishersHeadlessSDK(context);

        OTEventListener otEventListener = createOneTrustBannerEventListener(interactionCallback);
        // The listener is added before showing so this display's events reach the callback. If the
        // SDK is not initialized, the banner appears only after startSDK succeeds, and
        // failureCallback must then be non-null because the method reference binds it at once.
        oneTrustPublishersHeadlessSDK.addEventListener(otEventListener);

        if (isSdkInitialized()) {
            oneTrustPublishersHeadlessSDK.showBannerUI(activity);
        } else {
            initializeOneTrustSdk(oneTrustPublishersHeadlessSDK,
                    () -> oneTrustPublishersHeadlessSDK.showBannerUI(activity),
                    failureCallback::onBannerFailure);
        }
    }

    public void resetOneTrustSdk() {
        // Clears the SDK's stored consent and configuration data but leaves this wrapper's
        // initialized flag as it was.
        OTPublishersHeadlessSDK oneTrustPublishersHeadlessSDK = new OTPublishersHeadlessSDK(context);
        oneTrustPublishersHeadlessSDK.clearOTSDKData();
        oneTrustPublishersHeadlessSDK.clearOTSDKConfigurationData();
    }

    @NonNull
    public OneTrustAdTargetingConsentStatus getOneTrustAdTargetingConsentStatus() {
        // Returns UNKNOWN without querying the SDK when startSDK has not succeeded on this
        // instance.
        if (!isSdkInitialized) {
            return OneTrustAdTargetingConsentStatus.UNKNOWN;
        }

        OTPublishersHeadlessSDK oneTrustPublishersHeadlessSDK = new OTPublishersHeadlessSDK(context);
        return OneTrustAdTargetingConsentStatus.fromOneTrustAdMobConsentStatus(oneTrustPublishersHeadlessSDK);
    }

    /**
     * onBannerClosed means the user made a final choice; onBannerCanceled means the banner was
     * hidden.
     */
    public interface BannerInteractionCallback {
        void onBannerClosed();

        void onBannerCanceled();
    }

    public interface BannerFailureCallback {
        void onBannerFailure();
    }

    public interface SdkInitializationSuccessCallback {
        void onInitializationSuccess();
    }

    public interface SdkInitializationFailureCallback {
        void onInitializationFailure();
    }
}
