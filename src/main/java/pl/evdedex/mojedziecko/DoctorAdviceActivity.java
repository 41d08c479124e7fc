package pl.evdedex.mojedziecko;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pl.evdedex.mojedziecko.adapter.AdviceSectionsAdapter;
import pl.evdedex.mojedziecko.model.AdviceSectionItem;
import pl.evdedex.mojedziecko.model.DoctorAdviceItem;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.NetworkUtils;

/**
 * One doctor's advice, passed as the extra "doctor_advice_key": its name as the title, then its
 * lead and sections, with an advert row after the lead when a network is available.
 */
public class DoctorAdviceActivity extends BaseMojeDzieckoActivity {

	public static final String EXTRA_KEY_ADVICE = "doctor_advice_key";

	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_advice);
		toolbar = (Toolbar) findViewById(R.id.doctor_advice_toolbar);
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.doctor_advice_recycler_view);

		ArrayList<AdviceSectionItem> sections = new ArrayList<>();
		DoctorAdviceItem advice = (DoctorAdviceItem) getIntent().getSerializableExtra(EXTRA_KEY_ADVICE);
		if (advice != null) {
			toolbar.setTitle(advice.getName());
			sections.addAll(advice.getSections());
		}

		if (NetworkUtils.isNetworkAvailable(this)) {
			int advertPosition = !sections.isEmpty() && sections.get(0).isLead() ? 1 : 0;
			sections.add(advertPosition, new AdviceSectionItem(null, null, false, true));
		}

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(new AdviceSectionsAdapter(this, sections));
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
		AnalyticsHelper.send(this, getIdentifier(), "Porady", "Tap - Klikni\u0119cie", "powr\u00f3t do listy porad");
	}
}
