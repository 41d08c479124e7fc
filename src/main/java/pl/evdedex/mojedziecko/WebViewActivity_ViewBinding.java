/*
 * ButterKnife binding that assigns WebViewActivity's toolbar, web view, progress container and
 * progress bar from the layout, and clears them all on unbind.
 */
package pl.evdedex.mojedziecko;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.evdedex.mojedziecko.view.SafeWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The one-argument form searches the whole window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view is of
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.web_view_toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.single_webview, "field 'webView'", SafeWebView.class);
    target.webViewProgressContainer = Utils.findRequiredViewAsType(source, R.id.single_webview_progress_container, "field 'webViewProgressContainer'", LinearLayout.class);
    target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.single_webview_progress_bar, "field 'webViewProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // unbind may run only once: target is cleared first, so a second call throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.webViewProgressContainer = null;
    target.webViewProgressBar = null;
  }
}
