// Stand-in for com.onetrust.otpublishers.headless.Public.OTEventListener of the OneTrust consent
// SDK (not served): the consent UI events. The stand-in banner (OTPublishersHeadlessSDK) has no
// preference centre or vendor list, so it fires only onShowBanner, onHideBanner,
// onBannerClickedAcceptAll, onBannerClickedRejectAll and allSDKViewsDismissed.
package com.onetrust.otpublishers.headless.Public;

public abstract class OTEventListener {

    public abstract void allSDKViewsDismissed(String dismissedUI);

    public abstract void onHideBanner();

    public abstract void onHidePreferenceCenter();

    public abstract void onHideVendorList();

    public abstract void onPreferenceCenterAcceptAll();

    public abstract void onPreferenceCenterConfirmChoices();

    public abstract void onPreferenceCenterPurposeConsentChanged(String firstPartyChoice, int groupId);

    public abstract void onPreferenceCenterPurposeLegitimateInterestChanged(String firstPartyChoice, int groupId);

    public abstract void onPreferenceCenterRejectAll();

    public abstract void onShowBanner();

    public abstract void onBannerClickedAcceptAll();

    public abstract void onBannerClickedRejectAll();

    public abstract void onShowPreferenceCenter();

    public abstract void onShowVendorList();

    public abstract void onVendorConfirmChoices();

    public abstract void onVendorListVendorConsentChanged(String vendorId, int consentStatus);

    public abstract void onVendorListVendorLegitimateInterestChanged(String vendorId, int legitimateInterestStatus);
}
