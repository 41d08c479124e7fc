/*
 * Maps the integer consent status that OneTrust reports for the AdMob SDK id onto three states: -1
 * unknown, 0 refused, 1 given. Only GIVEN counts as explicit consent, and any other integer falls
 * back to UNKNOWN.
 */
package pl.evdedex.rodolib.v3.onetrust;

import androidx.annotation.NonNull;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public enum OneTrustAdTargetingConsentStatus {

    UNKNOWN(-1),
    REFUSED(0),
    GIVEN(1);

    private final int statusValue;

    OneTrustAdTargetingConsentStatus(int statusValue) {
        this.statusValue = statusValue;
    }

    public boolean isConsentExplicitlyGiven() {
        return this == GIVEN;
    }

    @NonNull
    public static OneTrustAdTargetingConsentStatus fromOneTrustConsentStatusValue(int statusValue) {
        for (OneTrustAdTargetingConsentStatus consentStatus : values()) {
            if (consentStatus.statusValue == statusValue) {
                return consentStatus;
            }
        }
        return UNKNOWN;
    }

    @NonNull
    public static OneTrustAdTargetingConsentStatus fromOneTrustAdMobConsentStatus(
            OTPublishersHeadlessSDK oneTrustPublishersHeadlessSDK) {
        return fromOneTrustConsentStatusValue(oneTrustPublishersHeadlessSDK
                .getConsentStatusForSDKId(OneTrustSdkId.ADMOB));
    }
}
