package pl.evdedex.mojedziecko.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for pages from the network: no access to local files and without the JavaScript
 * bridges that older system WebViews register on their own.
 */
public class SafeWebView extends WebView {

    public SafeWebView(Context context) {
        super(context);
        secure();
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        secure();
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        secure();
    }

    private void secure() {
        getSettings().setAllowFileAccess(false);
        getSettings().setAllowContentAccess(false);
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }
}
