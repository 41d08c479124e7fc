/*
 * Builds the list for one month and category from SettingsService, merges in advert rows and hands
 * the result to ContentListAdapter. Taps come back as bus events. Several pages can be started at
 * once, so each handler first checks through isOwnSection that the tapped row lies on this page,
 * then starts an activity and reports the tap to analytics. The category, month and section arrive
 * as arguments from newInstance.
 */
package pl.evdedex.mojedziecko.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.ContentSectionActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.WebViewActivity;
import pl.evdedex.mojedziecko.adapter.ContentListAdapter;
import pl.evdedex.mojedziecko.event.NativeAdvertClickedEvent;
import pl.evdedex.mojedziecko.event.SectionClickedEvent;
import pl.evdedex.mojedziecko.model.ContentCategoryType;
import pl.evdedex.mojedziecko.model.ContentSectionItem;
import pl.evdedex.mojedziecko.model.MonthItem;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.NetworkUtils;

/**
 * One month's sections of one category, with advert rows mixed in when a network is available.
 * A tapped section opens ContentSectionActivity; a tapped native advert opens its URL. A section
 * id above 0 scrolls the list to that section.
 */
public class ContentListFragment extends Fragment {

	private static final String ARGUMENT_KEY_CATEGORY = "content_category_key";
	private static final String ARGUMENT_KEY_MONTH = "content_month_key";
	private static final String ARGUMENT_KEY_SECTION = "content_section_key";

	@Inject
	SettingsService settings;

	@Inject
	EventBus bus;

	private ContentCategoryType categoryType;
	private int month;
	private int sectionId;
	private ArrayList<ContentSectionItem> sections;

	/**
	 * Packs the three values into arguments so they survive fragment recreation.
	 */
	public static Fragment newInstance(ContentCategoryType categoryType, int month, int sectionId) {
		Fragment fragment = new ContentListFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable(ARGUMENT_KEY_CATEGORY, categoryType);
		bundle.putInt(ARGUMENT_KEY_MONTH, month);
		bundle.putInt(ARGUMENT_KEY_SECTION, sectionId);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Injector.inject(this);

		// Expects the arguments set by newInstance; month defaults to 1 and section to 0 when a
		// key is missing.
		categoryType = (ContentCategoryType) getArguments().getSerializable(ARGUMENT_KEY_CATEGORY);
		month = getArguments().getInt(ARGUMENT_KEY_MONTH, 1);
		sectionId = getArguments().getInt(ARGUMENT_KEY_SECTION, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_content_list, container, false);
		ListView listView = (ListView) view.findViewById(R.id.content_list);

		// Rebuilt with each view, so sections always matches the adapter currently shown.
		sections = new ArrayList<>();
		MonthItem monthItem = settings.getMonthItem(month);
		// With no data for the month, the list holds only advert rows, or nothing when offline.
		if (monthItem != null) {
			sections.addAll(monthItem.getSections(categoryType));
		}
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			addAdvertRows(sections);
		}

		listView.setAdapter(new ContentListAdapter(sections, categoryType, month, getActivity()));

		// The search runs over the merged list, so the position already counts the inserted advert
		// rows; advert rows are skipped and the first matching index wins.
		if (sectionId > 0) {
			for (int position = 0; position < sections.size(); position++) {
				ContentSectionItem section = sections.get(position);
				if (!section.isAdvert() && section.getIndex() == sectionId) {
					listView.setSelection(position);
					break;
				}
			}
		}

		return view;
	}

	/**
	 * The partner vignette goes first, a banner after the first section and a rectangle last.
	 */
	private void addAdvertRows(ArrayList<ContentSectionItem> sections) {
		ContentSectionItem partnerAdvert = new ContentSectionItem();
		partnerAdvert.setIsAdvert(true);
		partnerAdvert.setIsPartnerAdvert(true);

		ContentSectionItem advert = new ContentSectionItem();
		advert.setIsAdvert(true);

		ContentSectionItem advert104 = new ContentSectionItem();
		advert104.setIsAdvert(true);
		advert104.setIsAdvert104(true);

		// Example for sections A, B, C: the banner goes to position 1, giving A, banner, B, C;
		// advert104 is appended; then the partner row goes to 0, giving partner, A, banner, B, C,
		// advert104. For an empty list min gives 0, so the result is partner, banner, advert104.
		sections.add(Math.min(1, sections.size()), advert);
		sections.add(advert104);
		// Inserted last, so that position 1 above is counted among the sections before the partner
		// row shifts everything down.
		sections.add(0, partnerAdvert);
	}

	/**
	 * Registered only while the page is started, so that only the pages of the screen in front
	 * handle a tap.
	 */
	@Override
	public void onStart() {
		super.onStart();
		bus.register(this);
	}

	@Override
	public void onStop() {
		bus.unregister(this);
		super.onStop();
	}

	/**
	 * True when the event belongs to this page: same month and a section of this category.
	 */
	private boolean isOwnSection(int eventMonth, int index, String title) {
		// sections is null until onCreateView has built it, so no event counts as this page's
		// before then.
		if (eventMonth != month || sections == null) {
			return false;
		}
		for (ContentSectionItem section : sections) {
			// Both index and title must match, and advert rows are never matched.
			if (!section.isAdvert() && section.getIndex() == index && TextUtils.equals(section.getTitle(), title)) {
				return true;
			}
		}
		return false;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMAIN(SectionClickedEvent event) {
		if (!isOwnSection(event.getMonth(), event.getIndex(), event.getTitle())) {
			return;
		}
		Intent intent = new Intent(getActivity(), ContentSectionActivity.class);
		// The extra keys repeat this fragment's argument key strings.
		intent.putExtra("content_category_key", categoryType);
		intent.putExtra("content_month_key", month);
		intent.putExtra("content_section_key", event.getIndex());
		startActivity(intent);

		// The tap is reported after the activity is started, with the category's name as the
		// screen.
		AnalyticsHelper.send(getActivity(), ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(),
				getCategoryName(), "Tap - Klikni\u0119cie", "otwarcie sekcji -> " + event.getTitle());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMAIN(NativeAdvertClickedEvent event) {
		// TextUtils.isEmpty covers both a null and an empty URL.
		if (!isOwnSection(event.getMonth(), event.getIndex(), event.getTitle()) || TextUtils.isEmpty(event.getUrl())) {
			return;
		}
		Intent intent = new Intent(getActivity(), WebViewActivity.class);
		intent.putExtra(WebViewActivity.EXTRA_URL, event.getUrl());
		intent.putExtra(WebViewActivity.EXTRA_TITLE, event.getTitle());
		startActivity(intent);

		AnalyticsHelper.send(getActivity(), ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(),
				getCategoryName(), "Tap - Klikni\u0119cie", "otwarcie reklamy natywnej -> " + event.getTitle());
	}

	private String getCategoryName() {
		// DEVELOPMENT and any other category share the last name.
		switch (categoryType) {
			case DIET:
				return "Dieta";
			case CARE:
				return "Piel\u0119gnacja";
			case DEVELOPMENT:
			default:
				return "Rozw\u00f3j";
		}
	}
}
