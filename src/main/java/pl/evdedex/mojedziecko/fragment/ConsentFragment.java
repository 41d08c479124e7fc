/*
 * Shows whether the ad targeting consent was accepted, and opens the OneTrust consent dialog from
 * a button, or on its own when the banner was never shown. Closing the dialog without cancelling
 * marks the banner as shown in RodoPreferencesRepository. The status text is then refreshed, after
 * the repository is initialised if needed. Each step that touches the view checks isAdded, since
 * the dialog and initialisation callbacks can come after the fragment is gone.
 */
package pl.evdedex.mojedziecko.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.Constants;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.rodolib.RodoPreferencesRepository;
import pl.evdedex.rodolib.v3.onetrust.OneTrustAdTargetingConsentStatus;
import pl.evdedex.rodolib.v3.onetrust.OneTrustConsentDialog;

/**
 * Explains the consent, shows whether it was given and opens the consent banner. When the banner
 * was never shown, it opens at once.
 */
public class ConsentFragment extends Fragment implements OneTrustConsentDialog.Callback {

    @Inject RodoPreferencesRepository rodoPreferences;

    private TextView statusTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before onCreateView, which reads rodoPreferences.
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consent, container, false);
        statusTextView = (TextView) view.findViewById(R.id.consent_status);
        view.findViewById(R.id.consent_settings_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.send(getActivity(), ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(),
                        "RODO", "Tap - Kliknięcie", "otwarcie ustawień zgód");
                showConsentDialog();
            }
        });
        showStatus();
        // A null saved state means a fresh creation, so a view rebuilt after rotation does not
        // open the dialog again.
        if (savedInstanceState == null && !rodoPreferences.isRodoAgreementShown()) {
            showConsentDialog();
        }
        return view;
    }

    private void showConsentDialog() {
        new OneTrustConsentDialog((AppCompatActivity) getActivity(), Constants.ONETRUST_APP_ID, this).display();
    }

    private void showStatus() {
        statusTextView.setText(rodoPreferences.isRodoAgreementAccepted()
                ? R.string.consent_status_accepted : R.string.consent_status_not_accepted);
    }

    @Override
    public void onOneTrustConsentDialogClosed(OneTrustAdTargetingConsentStatus adTargetingConsentStatus, boolean canceled) {
        // A cancelled dialog is not recorded, so it opens again on the next fresh creation.
        if (!canceled) {
            rodoPreferences.setRodoAgreementShown(true);
        }
        // The shown flag is saved even when the fragment is detached; only the view update is
        // skipped.
        if (!isAdded()) {
            return;
        }
        // The repository reads the consent from the SDK: a started one at once (initialize does not
        // call back then), otherwise once it is started.
        if (rodoPreferences.isInitialized()) {
            showStatus();
            return;
        }
        rodoPreferences.initialize(new RodoPreferencesRepository.RodoPreferencesInitializationCallback() {
            @Override
            public void onRodoPreferencesInitialized(boolean success) {
                // This callback can arrive later, so attachment is checked again; the success flag
                // is not used.
                if (isAdded()) {
                    showStatus();
                }
            }
        });
    }
}
