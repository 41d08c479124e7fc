package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pl.evdedex.mojedziecko.adapter.ViewPagerAdapter;
import pl.evdedex.mojedziecko.fragment.ContentListFragment;
import pl.evdedex.mojedziecko.model.ContentCategoryType;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;

/**
 * Pager of one category's content with one tab per month, 1 to 12, as DevelopmentActivity is for
 * development. Intent extras choose the starting month and a section to show within it. A subclass
 * names its category, its title and its category for analytics.
 */
public abstract class ContentMonthsActivity extends BaseMojeDzieckoActivity {

	private static final int MONTHS_COUNT = 12;
	private static final int[] MONTH_LABELS = {R.string.label_month_1, R.string.label_month_2,
			R.string.label_month_3, R.string.label_month_4, R.string.label_month_5, R.string.label_month_6,
			R.string.label_month_7, R.string.label_month_8, R.string.label_month_9, R.string.label_month_10,
			R.string.label_month_11, R.string.label_month_12};

	Toolbar toolbar;
	ViewPager pager;
	TabLayout tabs;

	private final ContentCategoryType category;
	private final int titleId;
	private final String analyticsName;
	private int month = 1;
	private int sectionId = 0;

	ContentMonthsActivity(ContentCategoryType category, int titleId, String analyticsName) {
		this.category = category;
		this.titleId = titleId;
		this.analyticsName = analyticsName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_layout);
		toolbar = (Toolbar) findViewById(R.id.content_activity_toolbar);
		pager = (ViewPager) findViewById(R.id.content_activity_view_pager);
		tabs = (TabLayout) findViewById(R.id.content_activity_tabs);

		toolbar.setTitle(getString(titleId));

		Intent intent = getIntent();
		if (intent != null) {
			// Months are 1-based; a missing extra selects month 1.
			month = intent.getIntExtra("content_month_key", 1);
			sectionId = intent.getIntExtra("content_section_key", 0);
		}

		// The adapter is set before setupWithViewPager so the tabs take their titles from it.
		setupViewPager(pager);
		tabs.setupWithViewPager(pager);
		tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
		pager.setCurrentItem(month - 1);

		// Added after the initial tab is selected, so opening the screen sends no swipe event.
		tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override public void onTabSelected(TabLayout.Tab tab) {
				AnalyticsHelper.send(ContentMonthsActivity.this, getIdentifier(),
						analyticsName + "-" + tab.getText(), "Swipe - Przesuni\u0119cie", "zmiana miesi\u0105ca");
			}

			@Override public void onTabUnselected(TabLayout.Tab tab) { }

			@Override public void onTabReselected(TabLayout.Tab tab) { }
		});
	}

	@Override protected void onStart() {
		super.onStart();
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * Page index equals month minus 1; only the requested month's page gets sectionId.
	 */
	private void setupViewPager(ViewPager viewPager) {
		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
		for (int pageMonth = 1; pageMonth <= MONTHS_COUNT; pageMonth++) {
			adapter.add(ContentListFragment.newInstance(category, pageMonth,
					month == pageMonth ? sectionId : 0), getString(MONTH_LABELS[pageMonth - 1]).toUpperCase());
		}
		viewPager.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_development_activity, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				AnalyticsHelper.send(this, getIdentifier(), "Dashboard", "powr\u00f3t do ekranu DASHBOARD",
						"nie dotyczy");
				return true;
			case R.id.action_share:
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
	public void onBackPressed() {
		super.onBackPressed();

		AnalyticsHelper.send(this, getIdentifier(), "Dashboard", "powr\u00f3t do ekranu DASHBOARD",
				"nie dotyczy");
	}
}
