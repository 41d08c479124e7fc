package pl.evdedex.rodolib.v2.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import pl.evdedex.rodolib.RodoPreferencesRepository;
import pl.evdedex.rodolib.v2.RodoTcf20Preferences;
import pl.evdedex.rodolib.v2.tcstring.RodoTcf20ConsentStringParser;

public class RodoTcf20Activity extends AppCompatActivity {

    /**
     * Compared with the request host only on the pre-Lollipop interception path.
     */
    private static final String GAZETA_RODO_TCF20_URI_HOST = "consent.example";
    private static final String GAZETA_RODO_TCF20_URI_CONFIRM_PATH = "/agreement/confirm";
    private static final String GAZETA_RODO_TCF20_URI_REJECT_PATH = "/agreement/reject";
    /**
     * Query parameter that a reject request must carry, non-empty, for the reject to count.
     */
    private static final String GAZETA_RODO_TCF20_URI_QUERY_PARAMS_NAME = "params";

    private static final String GAZETA_RODO_TCF20_CONSENT_DIALOG_URL = "https://static.example/static/adview/front/master/external-resources/tcf-android/index.html";
    private static final String CONSENT_STRING_URL_PREFIX = "consent://";

    /**
     * Intent extra that, when true, lets the user leave with the back button without deciding.
     */
    public static final String RODO_CONSENT_DIALOG_OPTIONAL_EXTRA_PARAM_KEY = "RODO_CONSENT_DIALOG_OPTIONAL";

    private boolean optional;
    private RodoPreferencesRepository rodoPreferences;

    private void parseInitialArguments() {
        // A missing extra reads as false, so by default the back button does nothing here.
        this.optional = getIntent().getBooleanExtra(RODO_CONSENT_DIALOG_OPTIONAL_EXTRA_PARAM_KEY, false);
    }

    private void initializeRodoPreferencesRepository() {
        this.rodoPreferences = new RodoTcf20Preferences(this);
    }

    private void clearWebViewCookies() {
        CookieManager cookieManager = CookieManager.getInstance();

        // From Lollipop on, removeAllCookies runs asynchronously with no callback, and flush
        // persists the cleared store; older versions only have the synchronous removeAllCookie.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Clears the global cookie and web storage first, then the new view's own cache, form data,
     * history and SSL choices, so the page starts without data from earlier sessions.
     */
    private WebView initializeWeViewWithCacheCleared() {
        // Clear any stored cookies and other session data
        clearWebViewCookies();
        WebStorage webStorage = WebStorage.getInstance();
        webStorage.deleteAllData();

        WebView webView = new WebView(this);
        webView.getSettings().setAppCacheEnabled(false);

        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearSslPreferences();

        return webView;
    }

    private void initializeRodoConsentDialogWebView() {
        WebView webView = initializeWeViewWithCacheCleared();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(GAZETA_RODO_TCF20_CONSENT_DIALOG_URL);
        webView.setWebViewClient(new RodoTcf20WebViewClient());
        setContentView(webView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which runs inside the WebView
        // step. The arguments and repository are set up first because the WebView client's
        // callbacks use both.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        parseInitialArguments();
        initializeRodoPreferencesRepository();
        initializeRodoConsentDialogWebView();
    }

    /**
     * Only success marks the agreement as shown; a failure leaves the stored flag unchanged and
     * just reports RESULT_CANCELED.
     */
    private void finishActivity(boolean success) {
        if (success) {
            rodoPreferences.setRodoAgreementShown(true);
        }
        setResult(success ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so when the dialog is not optional the back press is swallowed
        // and the page stays open.
        if (optional) {
            finishActivity(false);
        }
    }

    private class RodoTcf20WebViewClient extends WebViewClient {

        @Nullable
        private Uri getRequestUri(@Nullable String requestUrl) {
            // Returns null instead of throwing, so an unparsable URL is simply not treated as a
            // dialog action.
            try {
                return Uri.parse(requestUrl);
            } catch (Exception exc) {
                return null;
            }
        }

        private void handleLegacyConsentDialogConfirmAction() {
            rodoPreferences.setRodoAgreementAccepted(true);
            finishActivity(true);
        }

        /**
         * A reject without params is ignored and the page stays open. With params, acceptance is
         * stored as false, and the activity still finishes with success because the user made a
         * choice.
         */
        private void handleLegacyConsentDialogRejectAction(@Nullable String consentParams) {
            if (consentParams == null || consentParams.isEmpty()) {
                return;
            }
            rodoPreferences.setRodoAgreementAccepted(false);
            finishActivity(true);
        }

        private void handleLegacyConsentDialogInteraction(@NonNull Uri uri) {
            String path = uri.getPath();
            // Null or empty paths, and any path other than confirm or reject, fall through without
            // action.
            if (path != null && !path.isEmpty()) {
                switch (path) {
                    case GAZETA_RODO_TCF20_URI_CONFIRM_PATH:
                        handleLegacyConsentDialogConfirmAction();
                        break;
                    case GAZETA_RODO_TCF20_URI_REJECT_PATH:
                        handleLegacyConsentDialogRejectAction(uri.getQueryParameter(GAZETA_RODO_TCF20_URI_QUERY_PARAMS_NAME));
                        break;
                }
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // From Lollipop on, requests pass through untouched. Either way the superclass
            // response is returned, so the request itself still loads normally.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return super.shouldInterceptRequest(view, url);
            }
            Uri uri = getRequestUri(url);

            if (uri != null && GAZETA_RODO_TCF20_URI_HOST.equals(uri.getHost())) {
                handleLegacyConsentDialogInteraction(uri);
            }
            return super.shouldInterceptRequest(view, url);
        }

        private void handleReceivedConsentString(@Nullable String consentUrlString) {
            if (consentUrlString == null || consentUrlString.isEmpty() || !consentUrlString.startsWith(CONSENT_STRING_URL_PREFIX)) {
                return;
            }
            String consentString = consentUrlString.substring(CONSENT_STRING_URL_PREFIX.length());
            RodoTcf20ConsentStringParser consentStringParser = new RodoTcf20ConsentStringParser(rodoPreferences);

            consentStringParser.parse(consentString);
        }

        private void openUrlInExternalBrowser(@NonNull String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }

        /**
         * Always returns true, so the WebView never loads these URLs itself: consent links close
         * the activity, and everything else leaves the app.
         */
        private boolean handleWebViewInteraction(@NonNull final String url) {
            if (url.startsWith(CONSENT_STRING_URL_PREFIX)) {
                handleReceivedConsentString(url);
                finishActivity(true);
            } else {
                openUrlInExternalBrowser(url);
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleWebViewInteraction(url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Converts the request Uri to a string so both override variants share one handler.
            return handleWebViewInteraction(String.valueOf(request.getUrl()));
        }

        /**
         * Both error callbacks end here, closing the dialog as canceled without marking the
         * agreement as shown.
         */
        private void handleWebViewError() {
            finishActivity(false);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleWebViewError();
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            handleWebViewError();
        }
    }
}
