/*
 * Reads the address and title from the launching intent, then connects two WebView callbacks: one
 * fills the progress bar and the other hides the progress container when a page finishes. When the
 * activity is re-created, the WebView history comes back from the saved bundle that
 * onSaveInstanceState filled, and the address is not loaded again. The toolbar becomes the action
 * bar in onStart. The up arrow closes the screen at once, while Back first walks back through the
 * pages opened here.
 */
package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.evdedex.mojedziecko.view.SafeWebView;

/**
 * Shows one web page inside the application. EXTRA_URL gives the address, EXTRA_TITLE (optional)
 * the toolbar title. The progress bar shows until the page has loaded.
 */
public class WebViewActivity extends BaseMojeDzieckoActivity {

	/**
	 * Intent extra keys that callers set when they start this activity.
	 */
	public static final String EXTRA_URL = "web_view_url";
	public static final String EXTRA_TITLE = "web_view_title";

	@BindView(R.id.web_view_toolbar) Toolbar toolbar;
	@BindView(R.id.single_webview) SafeWebView webView;
	@BindView(R.id.single_webview_progress_container) LinearLayout webViewProgressContainer;
	@BindView(R.id.single_webview_progress_bar) ProgressBar webViewProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		String url = intent.getStringExtra(EXTRA_URL);
		String title = intent.getStringExtra(EXTRA_TITLE);
		// TextUtils.isEmpty is true for both null and "", so a missing title shows the address
		// instead.
		toolbar.setTitle(!TextUtils.isEmpty(title) ? title : url);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String finishedUrl) {
				super.onPageFinished(view, finishedUrl);
				// Runs on every page finish. Nothing in this activity makes the container visible
				// again.
				webViewProgressContainer.setVisibility(View.GONE);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// WebChromeClient reports progress as 0 to 100.
				webViewProgressBar.setProgress(newProgress);
			}
		});

		// On re-creation the saved history, including the current page, is restored instead of
		// loading the extra's address. With no saved state and an empty address, nothing loads and
		// the progress container stays visible.
		if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the toolbar is set again whenever the activity returns to the
		// foreground.
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the back/forward history that onCreate restores.
		webView.saveState(outState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home id is the up arrow turned on in onStart. It finishes the screen without
		// stepping back through the history.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Back steps back through the pages visited here before it leaves the screen.
	 */
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
