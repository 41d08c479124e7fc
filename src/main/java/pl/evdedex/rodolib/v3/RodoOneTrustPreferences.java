/*
 * Implements the preferences repository on top of the OneTrust SDK wrapper plus one locally stored
 * boolean. Acceptance is read from the SDK's AdMob consent status and is false until the SDK has
 * initialized. The accepted setter does nothing. "Shown" needs both the local after-install flag
 * and the SDK not asking for its banner, so setting the flag alone cannot hide a banner the SDK
 * still wants shown.
 */
package pl.evdedex.rodolib.v3;

import android.content.Context;

import pl.evdedex.rodolib.RodoPreferencesRepository;
import pl.evdedex.rodolib.internal.service.RodoPreferencesService;
import pl.evdedex.rodolib.v3.onetrust.OneTrustSdkWrapper;

public class RodoOneTrustPreferences implements RodoPreferencesRepository {

    private static final String RODO_AGREEMENT_SHOWN_AFTER_INSTALL_KEY = "RODO_AGREEMENT_SHOWN_AFTER_INSTALL";

    private final RodoPreferencesService preferencesService;
    private final OneTrustSdkWrapper oneTrustSdkWrapper;

    public RodoOneTrustPreferences(Context context, String oneTrustSdkApplicationId) {
        this.preferencesService = new RodoPreferencesService(context);
        this.oneTrustSdkWrapper = new OneTrustSdkWrapper(context, oneTrustSdkApplicationId);
    }

    @Override
    public boolean isInitialized() {
        return oneTrustSdkWrapper.isSdkInitialized();
    }

    @Override
    public void initialize(RodoPreferencesInitializationCallback initializationCallback) {
        // Success and failure map to true and false. If the wrapper is already initialized, it
        // returns at once and neither lambda runs, so the callback is not invoked.
        oneTrustSdkWrapper.initialize(
                () -> initializationCallback.onRodoPreferencesInitialized(true),
                () -> initializationCallback.onRodoPreferencesInitialized(false)
        );
    }

    @Override
    public boolean isRodoAgreementAccepted() {
        return oneTrustSdkWrapper.isSdkInitialized() && oneTrustSdkWrapper
                .getOneTrustAdTargetingConsentStatus().isConsentExplicitlyGiven();
    }

    private boolean isRodoAgreementShownAfterInstall() {
        return preferencesService.retrieveBoolean(RODO_AGREEMENT_SHOWN_AFTER_INSTALL_KEY);
    }

    private void setRodoAgreementShownAfterInstall(boolean shown) {
        preferencesService.storeBoolean(RODO_AGREEMENT_SHOWN_AFTER_INSTALL_KEY, shown);
    }

    @Override
    public boolean isRodoAgreementShown() {
        // If the SDK is not initialized, shouldShowOneTrustBannerUI returns false, so the result
        // then depends only on the local flag.
        if (!isRodoAgreementShownAfterInstall()) {
            return false;
        }
        return !oneTrustSdkWrapper.shouldShowOneTrustBannerUI();
    }

    @Override
    public void setRodoAgreementShown(boolean shown) {
        setRodoAgreementShownAfterInstall(shown);
    }

    /**
     * Intentionally empty: acceptance comes only from the SDK's consent status.
     */
    @Override
    public void setRodoAgreementAccepted(boolean accepted) {
    }
}
