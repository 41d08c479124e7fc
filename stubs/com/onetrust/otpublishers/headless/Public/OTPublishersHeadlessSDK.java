// Stand-in for com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK of the OneTrust
// consent SDK (not served). startSDK keeps the configuration it is given and succeeds; the banner
// is a plain dialog with accept / reject, whose choice is the consent status of every SDK id
// (1 given, 0 refused, -1 not chosen yet). Configuration and choice are kept in SharedPreferences.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.List;

public class OTPublishersHeadlessSDK {

    private static final String PREFERENCES_NAME = "OTPublishersHeadlessSDK";
    private static final String KEY_CONSENT = "consent_status";
    private static final String[] CONFIGURATION_KEYS = {"domain", "application_id", "language", "country_code", "api_version"};
    private static final String BANNER_UI = "Banner";

    private final SharedPreferences preferences;
    private final List<OTEventListener> eventListeners = new ArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void startSDK(String domain, String applicationId, String languageCode, OTSdkParams sdkParams,
            OTCallback callback) {
        preferences.edit()
                .putString("domain", domain)
                .putString("application_id", applicationId)
                .putString("language", languageCode)
                .putString("country_code", sdkParams.getOTCountryCode())
                .putString("api_version", sdkParams.getAPIVersion())
                .apply();
        callback.onSuccess(new OTResponse());
    }

    /** The banner is due once the SDK is started and no choice has been made yet. */
    public boolean shouldShowBanner() {
        return preferences.contains("application_id") && !preferences.contains(KEY_CONSENT);
    }

    public void addEventListener(OTEventListener eventListener) {
        eventListeners.add(eventListener);
    }

    public void showBannerUI(AppCompatActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Twoja prywatność")
                .setMessage("Używamy plików cookie i podobnych technologii, w tym do dopasowania reklam. "
                        + "Czy zgadzasz się na przetwarzanie danych w tych celach?")
                .setPositiveButton("Akceptuję", (dialog, which) -> {
                    preferences.edit().putInt(KEY_CONSENT, 1).apply();
                    for (OTEventListener listener : new ArrayList<>(eventListeners)) {
                        listener.onBannerClickedAcceptAll();
                        listener.allSDKViewsDismissed(BANNER_UI);
                    }
                })
                .setNegativeButton("Odrzucam", (dialog, which) -> {
                    preferences.edit().putInt(KEY_CONSENT, 0).apply();
                    for (OTEventListener listener : new ArrayList<>(eventListeners)) {
                        listener.onBannerClickedRejectAll();
                        listener.allSDKViewsDismissed(BANNER_UI);
                    }
                })
                .setOnCancelListener(dialog -> {
                    for (OTEventListener listener : new ArrayList<>(eventListeners)) {
                        listener.onHideBanner();
                        listener.allSDKViewsDismissed(BANNER_UI);
                    }
                })
                .show();
        for (OTEventListener listener : new ArrayList<>(eventListeners)) {
            listener.onShowBanner();
        }
    }

    /** Forgets the consent choice. */
    public void clearOTSDKData() {
        preferences.edit().remove(KEY_CONSENT).apply();
    }

    /** Forgets the configuration given to startSDK. */
    public void clearOTSDKConfigurationData() {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : CONFIGURATION_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** The banner choice applies to every SDK id: 1 given, 0 refused, -1 no choice yet. */
    public int getConsentStatusForSDKId(String sdkId) {
        return preferences.getInt(KEY_CONSENT, -1);
    }
}
