/*
 * Implements the repository on top of RodoPreferencesService with two keys of its own. Every read
 * and write goes straight to the preferences file. An unset key reads as false, so until the first
 * save the agreement counts as neither shown nor accepted.
 */
package pl.evdedex.rodolib.v2;

import android.content.Context;

import pl.evdedex.rodolib.RodoPreferencesRepository;
import pl.evdedex.rodolib.internal.service.RodoPreferencesService;

/**
 * Consent as chosen in the TCF 2.0 consent page (RodoTcf20Activity), kept on the device.
 */
public class RodoTcf20Preferences implements RodoPreferencesRepository {

    private static final String RODO_AGREEMENT_ACCEPTED_KEY = "RODO_TCF20_AGREEMENT_ACCEPTED";
    private static final String RODO_AGREEMENT_SHOWN_KEY = "RODO_TCF20_AGREEMENT_SHOWN";

    private final RodoPreferencesService preferencesService;

    public RodoTcf20Preferences(Context context) {
        this.preferencesService = new RodoPreferencesService(context);
    }

    /**
     * The flags live on the device, so there is nothing to wait for.
     */
    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void initialize(RodoPreferencesInitializationCallback initializationCallback) {
        // The callback is optional; when it is given, it is called synchronously with true before
        // initialize returns.
        if (initializationCallback != null) {
            initializationCallback.onRodoPreferencesInitialized(true);
        }
    }

    @Override
    public boolean isRodoAgreementAccepted() {
        return preferencesService.retrieveBoolean(RODO_AGREEMENT_ACCEPTED_KEY);
    }

    @Override
    public boolean isRodoAgreementShown() {
        return preferencesService.retrieveBoolean(RODO_AGREEMENT_SHOWN_KEY);
    }

    @Override
    public void setRodoAgreementShown(boolean shown) {
        preferencesService.storeBoolean(RODO_AGREEMENT_SHOWN_KEY, shown);
    }

    @Override
    public void setRodoAgreementAccepted(boolean accepted) {
        preferencesService.storeBoolean(RODO_AGREEMENT_ACCEPTED_KEY, accepted);
    }
}
