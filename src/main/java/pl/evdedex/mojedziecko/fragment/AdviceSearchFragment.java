/*
 * Shows a list of doctor advice names in a RecyclerView, in one of two modes chosen by a Bundle
 * argument. In search mode the full list is shown, the header is hidden and the adapter is posted
 * on the event bus. Otherwise popular advices are shown under a sticky parallax header, and, when
 * the network is up, a partner ad is loaded into a hidden layout that is revealed once the ad
 * arrives. Injection happens in onCreate and view binding in onCreateView, and onDestroyView
 * releases the bound views.
 */
package pl.evdedex.mojedziecko.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import it.carlom.stikkyheader.core.StikkyHeaderBuilder;
import it.carlom.stikkyheader.core.animator.AnimatorBuilder;
import it.carlom.stikkyheader.core.animator.HeaderStikkyAnimator;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.adapter.AdviceListAdapter;
import pl.evdedex.mojedziecko.event.AdviceSearchEvent;
import pl.evdedex.mojedziecko.model.DoctorAdvices;
import pl.evdedex.mojedziecko.service.AdvertService;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.AnimationHelper;
import pl.evdedex.mojedziecko.util.DfpAdHelper;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.NetworkUtils;

public class AdviceSearchFragment extends Fragment {

	public static final String ARGUMENT_KEY_IS_SEARCH_MODE = "is_search_mode";

	@BindView(R.id.recycle_view)
	RecyclerView recyclerView;

	@BindView(R.id.advice_container)
	FrameLayout adviceContainer;

	@BindView(R.id.header)
	FrameLayout header;

	@BindView(R.id.partner_advert_layout)
	LinearLayout partnerLayout;

	@Inject
	SettingsService settings;

	@Inject
	EventBus bus;

	@Inject
	AdvertService advertService;

	@Inject
	DfpAdHelper dfpAdHelper;

	private Unbinder unbinder;

	private boolean isSearchMode;

	/**
	 * Chosen once in onCreate and handed to a new adapter in each onCreateView.
	 */
	private List<String> advicesList;

	/**
	 * Create the fragment here so that onCreate finds its arguments; without them getArguments()
	 * is null and onCreate fails.
	 */
	public static Fragment newInstance(boolean isSearchMode) {
		Fragment fragment = new AdviceSearchFragment();

		Bundle bundle = new Bundle();
		bundle.putBoolean(ARGUMENT_KEY_IS_SEARCH_MODE, isSearchMode);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the settings call below, which would otherwise hit a null field.
		Injector.inject(this);

		isSearchMode = getArguments().getBoolean(ARGUMENT_KEY_IS_SEARCH_MODE);

		DoctorAdvices doctorAdvices = settings.getDoctorAdvices();

		if (isSearchMode) {
			advicesList = doctorAdvices.getAdvicesNames();
		} else {
			advicesList = doctorAdvices.getPopularAdvicesNames();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_advice_search, container, false);
		unbinder = ButterKnife.bind(this, view);

		LinearLayoutManager lm = new LinearLayoutManager(getActivity());

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(lm);

		AdviceListAdapter adapter = new AdviceListAdapter(getActivity(), advicesList);
		recyclerView.setAdapter(adapter);

		// The sticky header and the ad appear only outside search mode.
		if (!isSearchMode) {
			StikkyHeaderBuilder.stickTo(recyclerView)
					.setHeader(R.id.header, adviceContainer)
					.animator(new ParallaxStikkyAnimator())
					.build();

			if (NetworkUtils.isNetworkAvailable(getActivity())) {
				loadDfpAd();
			}

		} else {
			header.setVisibility(View.GONE);
			// Subscribers receive the same adapter the list uses, so they act on this list's data.
			bus.post(new AdviceSearchEvent(adapter));
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields, so the fragment keeps no views after its view is
		// destroyed.
		unbinder.unbind();
	}

	private void loadDfpAd() {

		// Stays hidden until an ad loads, so a failed request leaves no empty space.
		partnerLayout.setVisibility(View.GONE);

		final PublisherAdView publisherAdView = dfpAdHelper.getDfpAdView("YOUR_DFP_AD_UNIT_ID",
				"120x30", "103-WINIETA-MOBI", "Android-Telefon",
				"30");

		publisherAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

				// Adds the ad after any existing children.
				int index = partnerLayout.getChildCount();

				partnerLayout.addView(publisherAdView, index);
				partnerLayout.setVisibility(View.VISIBLE);

				AnimationHelper.setFadeInAnimation(partnerLayout);
			}
		});
	}

	private class ParallaxStikkyAnimator extends HeaderStikkyAnimator {

		@Override
		public AnimatorBuilder getAnimatorBuilder() {
			// getHeader returns the header given to the builder, and its header_image child
			// scrolls with parallax.
			View view = getHeader().findViewById(R.id.header_image);
			return AnimatorBuilder.create().applyVerticalParallax(view);
		}
	}
}
