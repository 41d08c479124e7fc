/*
 * Data arrives in two ways: onCreateView reads the stored measurements from settings, and later
 * MeasurementProcessedEvent or MeasurementRemovedEvent carry both the weight and the height lists,
 * of which each tab takes its own. The bus registration lasts from onCreate to onDestroy, longer
 * than the views, which exist only from onCreateView to onDestroyView; refresh checks the adapter
 * to tell the two apart. The adapter holds the same measurements list, so the list is refilled in
 * place and the adapter notified.
 */
package pl.evdedex.mojedziecko.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import pl.evdedex.mojedziecko.MeasurementActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.adapter.MeasurementsAdapter;
import pl.evdedex.mojedziecko.centile.CentileChart;
import pl.evdedex.mojedziecko.event.MeasurementClickedEvent;
import pl.evdedex.mojedziecko.event.MeasurementProcessedEvent;
import pl.evdedex.mojedziecko.event.MeasurementRemovedEvent;
import pl.evdedex.mojedziecko.model.Measurement;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.NetworkUtils;

/**
 * The weight or the height tab of the centile screen: the centile chart with the child's values,
 * and the list of measurements, newest first, with an advert row when a network is available.
 * The add button and a tapped row open MeasurementActivity; its events refresh chart and list.
 */
public class CentileFragment extends Fragment {

	public static final String ARGUMENT_KEY_IS_WEIGHT = "is_weight";
	/**
	 * Tab positions as MeasurementActivity reads them from "centile_tab_position".
	 */
	public static final int TAB_POSITION_WEIGHT = 0;
	public static final int TAB_POSITION_HEIGHT = 1;

	@Inject
	SettingsService settings;

	@Inject
	EventBus bus;

	private boolean isWeight;
	private CombinedChart chart;
	private MeasurementsAdapter adapter;
	/**
	 * This one list is handed to the adapter; assigning a new list instead of clearing and
	 * refilling it would leave the adapter showing the old rows.
	 */
	private final ArrayList<Measurement> measurements = new ArrayList<>();

	public static Fragment newInstance(boolean isWeight) {
		Fragment fragment = new CentileFragment();

		Bundle bundle = new Bundle();
		bundle.putBoolean(ARGUMENT_KEY_IS_WEIGHT, isWeight);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Injector.inject(this);
		// A missing argument falls back to the weight tab.
		isWeight = getArguments().getBoolean(ARGUMENT_KEY_IS_WEIGHT, true);

		// Stays registered while MeasurementActivity covers the screen, so its events arrive.
		bus.register(this);
	}

	@Override
	public void onDestroy() {
		bus.unregister(this);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_centile, container, false);
		chart = (CombinedChart) view.findViewById(R.id.centile_chart);
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.centile_measurements_list);

		view.findViewById(R.id.centile_add_measurement).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MeasurementActivity.class);
				intent.putExtra("centile_tab_position", getTabPosition());
				startActivity(intent);
			}
		});

		setMeasurements(isWeight ? settings.getMeasurements().getWeightMeasurements()
				: settings.getMeasurements().getHeightMeasurements());
		adapter = new MeasurementsAdapter(getActivity(), isWeight, measurements, settings);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);

		initializeChart();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulled so that refresh skips events arriving after the view is gone, and the old views
		// are not held.
		chart = null;
		adapter = null;
	}

	private int getTabPosition() {
		return isWeight ? TAB_POSITION_WEIGHT : TAB_POSITION_HEIGHT;
	}

	private void initializeChart() {
		if (isWeight) {
			CentileChart.initializeWeightCentileChart(chart, settings);
		} else {
			CentileChart.initializeHeightCentileChart(chart, settings);
		}
	}

	/**
	 * Newest first; the advert row goes second (first in an empty list).
	 */
	private void setMeasurements(List<Measurement> source) {
		// The source is copied before reversing, so the list it came from keeps its order.
		measurements.clear();
		measurements.addAll(source);
		Collections.reverse(measurements);
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			// A placeholder row with today's date and zero values, recognised by its advert flag.
			Measurement advert = new Measurement(new DateTime(), 0, 0);
			advert.setIsAdvert(true);
			// Math.min keeps the index valid: with 3 measurements the advert goes to index 1,
			// right after the newest; with none it goes to index 0.
			measurements.add(Math.min(1, measurements.size()), advert);
		}
	}

	private void refresh(List<Measurement> source) {
		if (adapter == null) {
			// No view yet: onCreateView reads the stored measurements itself.
			return;
		}
		setMeasurements(source);
		adapter.notifyDataSetChanged();
		// The chart is rebuilt from settings, not from the passed list.
		initializeChart();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMAIN(MeasurementClickedEvent event) {
		// Every registered CentileFragment receives the click, so only the tab of the same kind
		// opens the editor.
		if (event.isWeight() != isWeight) {
			return;
		}
		Intent intent = new Intent(getActivity(), MeasurementActivity.class);
		intent.putExtra("EDIT_MEASUREMENT", event.getMeasurement());
		intent.putExtra("centile_tab_position", getTabPosition());
		startActivity(intent);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMAIN(MeasurementProcessedEvent event) {
		refresh(isWeight ? event.getWeights() : event.getHeights());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMAIN(MeasurementRemovedEvent event) {
		refresh(isWeight ? event.getWeights() : event.getHeights());
	}
}
