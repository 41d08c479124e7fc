package pl.evdedex.mojedziecko;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.evdedex.mojedziecko.adapter.AdviceListAdapter;
import pl.evdedex.mojedziecko.event.AdviceSearchEvent;
import pl.evdedex.mojedziecko.fragment.AdviceSearchFragment;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;

/**
 * The doctor's advices: the popular ones while the search field is empty, then every advice name,
 * narrowed as the user types. The search list is AdviceSearchFragment in search mode, which hands
 * its adapter over in AdviceSearchEvent.
 */
public class AdviceSearchActivity extends BaseMojeDzieckoActivity {

	private Toolbar toolbar;
	private EditText searchInput;
	private AdviceListAdapter adviceListAdapter;
	private boolean isSearchShown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advice_search);
		toolbar = (Toolbar) findViewById(R.id.advice_search_toolbar);
		searchInput = (EditText) findViewById(R.id.advice_search_input);

		// Registered before the fragment creates its view, which posts AdviceSearchEvent.
		bus.register(this);

		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }

			@Override
			public void afterTextChanged(Editable s) {
				boolean search = s.toString().trim().length() > 0;
				if (search != isSearchShown) {
					showList(search);
				} else {
					filter(s.toString());
				}
			}
		});

		if (savedInstanceState == null) {
			showList(false);
		}
	}

	private void showList(boolean search) {
		isSearchShown = search;
		adviceListAdapter = null;
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.advice_search_container, AdviceSearchFragment.newInstance(search))
				.commit();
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
	protected void onDestroy() {
		bus.unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AdviceSearchEvent event) {
		adviceListAdapter = event.getAdviceListAdapter();
		// A query typed (or restored) before the list was ready applies at once.
		filter(searchInput.getText().toString());
	}

	/**
	 * The adapter lower-cases the names only, so the query is lower-cased here.
	 */
	private void filter(String query) {
		if (adviceListAdapter != null) {
			adviceListAdapter.getFilter().filter(query.trim().toLowerCase());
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
