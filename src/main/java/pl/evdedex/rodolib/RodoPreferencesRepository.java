package pl.evdedex.rodolib;

/**
 * Where the user's consent (RODO / GDPR) for ad targeting is kept, and whether the consent
 * dialog was already shown.
 */
public interface RodoPreferencesRepository {

    /**
     * Told once initialize has finished, with whether it succeeded.
     */
    interface RodoPreferencesInitializationCallback {
        void onRodoPreferencesInitialized(boolean success);
    }

    boolean isInitialized();

    void initialize(RodoPreferencesInitializationCallback initializationCallback);

    boolean isRodoAgreementAccepted();

    boolean isRodoAgreementShown();

    void setRodoAgreementShown(boolean shown);

    void setRodoAgreementAccepted(boolean accepted);
}
