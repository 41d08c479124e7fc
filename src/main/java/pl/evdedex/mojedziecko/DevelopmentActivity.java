/*
 * Shows development content as twelve swipeable tabs, one ContentListFragment per month, and opens
 * on the month given in the launching Intent. The section id from the Intent is passed only to
 * that month's fragment, so only that month receives the requested section. month is 1-based and
 * currentTab is 0-based; onCreate converts between them, and onPause and onStop record the pager
 * position again. Tab changes, up navigation and back navigation are logged to analytics, and a
 * share action sends a plain-text message to other apps.
 */
package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.adapter.ViewPagerAdapter;
import pl.evdedex.mojedziecko.fragment.ContentListFragment;
import pl.evdedex.mojedziecko.model.ContentCategoryType;
import pl.evdedex.mojedziecko.service.AdvertService;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.Injector;

public class DevelopmentActivity extends BaseMojeDzieckoActivity {

	@BindView(R.id.content_activity_toolbar) Toolbar toolbar;
	@BindView(R.id.content_activity_view_pager) ViewPager pager;
	@BindView(R.id.content_activity_tabs) TabLayout tabs;

	@Inject SettingsService settings;
	@Inject AdvertService advertService;
	@Inject EventBus bus;

	/**
	 * month counts from 1 like the tab labels, while currentTab counts from 0 like the pager
	 * position.
	 */
	private int month = 1;
	private int sectionId = 0;
	private int currentTab = 0;
	private boolean fromPush = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_layout);
		ButterKnife.bind(this);
		// Injection runs after the views are bound, so settings, advertService and bus are set
		// from here on.
		Injector.inject(this);

		toolbar.setTitle(getString(R.string.title_activity_development));

		Intent intent = getIntent();
		if (intent != null) {
			// Without a month extra the screen opens on month 1; without a section extra no
			// fragment gets a section id.
			month = intent.getIntExtra("content_month_key", 1);
			fromPush = intent.getBooleanExtra("FROM_PUSH_ARGUMENT", false);
			sectionId = intent.getIntExtra("content_section_key", 0);
		}

		// Converts the 1-based month to a pager index, e.g. month 5 gives tab 4; if month is 0, it
		// equals currentTab and the index stays 0.
		if (currentTab != month) {
			currentTab = month - 1;
		}

		setupViewPager(pager);
		tabs.setupWithViewPager(pager);
		tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
		// The adapter must be set before selecting the item, otherwise the pager has no pages to
		// move to.
		pager.setCurrentItem(currentTab);

		// The listener is added after the initial tab is selected, so only later changes are
		// logged.
		tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override public void onTabSelected(TabLayout.Tab tab) {
				// Analytics
				AnalyticsHelper.send(DevelopmentActivity.this, getIdentifier(),
						"Rozwój-" + tab.getText(), "Swipe - Przesuni\u0119cie", "zmiana miesi\u0105ca");
			}

			@Override public void onTabUnselected(TabLayout.Tab tab) { }

			@Override public void onTabReselected(TabLayout.Tab tab) { }
		});
	}

	@Override protected void onStart() {
		super.onStart();
		setSupportActionBar(toolbar);

		// show the up button in the action bar
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	private void setupViewPager(ViewPager viewPager) {
		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
		// Only the fragment whose month matches gets sectionId; e.g. month 3 with section 7 gives
		// fragment 3 section 7 and every other fragment 0.
		adapter.add(ContentListFragment.newInstance(ContentCategoryType.DEVELOPMENT, 1, month == 1 ? sectionId : 0),
				getString(R.string.label_month_1).toUpperCase());
		adapter.add(ContentListFragment.newInstance(ContentCategoryType.DEVELOPMENT, 2, month == 2 ? sectionId : 0),
				getString(R.string.label_month_2).toUpperCase());
		adapter.add(ContentListFragment.newInstance(ContentCategoryType.DEVELOPMENT, 3, month == 3 ? sectionId : 0),
				getString(R.string.label_month_3).toUpperCase());
		adapter.add(ContentListFragment.newInstance(ContentCategoryType.DEVELOPMENT, 4, month == 4 ? sectionId : 0),
				getString(R.string.label_month_4).toUpperCase());
		adapter.add(ContentListFragment.newInstance(ContentCategoryType.DEVELOPMENT, 5, month == 5 ? sectionId : 0),
				getString(R.string.label_month_5).toUpperCase());
		adapter.add(ContentListFragment.newInstance(ContentCategoryType.DEVELOPMENT, 6, month == 6 ? sectionId : 0),
				getString(R.string.label_month_6).toUpperCase());
		adapter.add(ContentListFragment.newInstance(ContentCategoryType.DEVELOPMENT, 7, month == 7 ? sectionId : 0),
				getString(R.string.label_month_7).toUpperCase());
		adapter.add(ContentListFragment.newInstance(ContentCategoryType.DEVELOPMENT, 8, month == 8 ? sectionId : 0),
				getString(R.string.label_month_8).toUpperCase());
		adapter.add(ContentListFragment.newInstance(ContentCategoryType.DEVELOPMENT, 9, month == 9 ? sectionId : 0),
				getString(R.string.label_month_9).toUpperCase());
		adapter.add(ContentListFragment.newInstance(ContentCategoryType.DEVELOPMENT, 10, month == 10 ? sectionId : 0),
				getString(R.string.label_month_10).toUpperCase());
		adapter.add(ContentListFragment.newInstance(ContentCategoryType.DEVELOPMENT, 11, month == 11 ? sectionId : 0),
				getString(R.string.label_month_11).toUpperCase());
		adapter.add(ContentListFragment.newInstance(ContentCategoryType.DEVELOPMENT, 12, month == 12 ? sectionId : 0),
				getString(R.string.label_month_12).toUpperCase());
		viewPager.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_development_activity, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				AnalyticsHelper.send(this, getIdentifier(), "Dashboard", "prowr\u00f3t do ekranu DASHBOARD",
						"nie dotyczy");

				return true;
			case R.id.action_share:
				// The shared text is the share string, a space, and the store URL string.
				String message = getString(R.string.app_share_text) + " " +
						getString(R.string.google_play_url);
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, message);
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
				return true;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// Records the visible page as a 1-based month, e.g. page 2 becomes month 3.
		month = pager.getCurrentItem() + 1;
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Keeps the 0-based position of the page shown when the activity stopped.
		currentTab = pager.getCurrentItem();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Logs a return to the dashboard, the same event that the up button sends.
		AnalyticsHelper.send(this, getIdentifier(), "Dashboard", "prowr\u00f3t do ekranu DASHBOARD",
				"nie dotyczy");
	}
}
