package pl.evdedex.mojedziecko;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pl.evdedex.mojedziecko.adapter.ViewPagerAdapter;
import pl.evdedex.mojedziecko.fragment.CentileFragment;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;

/**
 * The centile charts: a weight tab and a height tab, each a CentileFragment. The extra
 * "centile_tab_position" (0 weight, 1 height) chooses the starting tab.
 */
public class CentileChartActivity extends BaseMojeDzieckoActivity {

	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_centile_chart);
		toolbar = (Toolbar) findViewById(R.id.centile_toolbar);
		ViewPager pager = (ViewPager) findViewById(R.id.centile_view_pager);
		TabLayout tabs = (TabLayout) findViewById(R.id.centile_tabs);

		toolbar.setTitle(getString(R.string.title_activity_centile_chart));

		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
		adapter.add(CentileFragment.newInstance(true), getString(R.string.label_weight).toUpperCase());
		adapter.add(CentileFragment.newInstance(false), getString(R.string.label_height).toUpperCase());
		pager.setAdapter(adapter);
		tabs.setupWithViewPager(pager);
		pager.setCurrentItem(getIntent().getIntExtra("centile_tab_position", CentileFragment.TAB_POSITION_WEIGHT));

		tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override public void onTabSelected(TabLayout.Tab tab) {
				AnalyticsHelper.send(CentileChartActivity.this, getIdentifier(),
						"Siatki centylowe - " + tab.getText(), "Tap - Klikni\u0119cie", "zmiana zak\u0142adki");
			}

			@Override public void onTabUnselected(TabLayout.Tab tab) { }

			@Override public void onTabReselected(TabLayout.Tab tab) { }
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			sendBackAnalytics();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		sendBackAnalytics();
	}

	private void sendBackAnalytics() {
		AnalyticsHelper.send(this, getIdentifier(), "Dashboard", "powr\u00f3t do ekranu DASHBOARD", "nie dotyczy");
	}
}
