/*
 * Shows one content section (title, lead, HTML body, optional image and optional ad link) chosen
 * by category, month and section id from the launching Intent, looked up through the injected
 * SettingsService. If any of these extras is missing or the section is not found, the bound views
 * are left as the layout defines them. When a network is available, it requests an ad view for the
 * category and reveals the ad container only after the ad has loaded. Up and back navigation both
 * finish the screen and log the same analytics event with a category name from getCategoryName.
 */
package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.model.ContentCategoryType;
import pl.evdedex.mojedziecko.model.ContentSectionItem;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.DfpAdHelper;
import pl.evdedex.mojedziecko.util.NetworkUtils;

public class ContentSectionActivity extends BaseMojeDzieckoActivity {

	@BindView(R.id.content_section_toolbar) Toolbar toolbar;
	@BindView(R.id.section_photo) SimpleDraweeView sectionPhoto;
	@BindView(R.id.advert_container) LinearLayout advertContainer;
	@BindView(R.id.advert_label) TextView advertLabel;
	@BindView(R.id.lead) TextView lead;
	@BindView(R.id.advert) TextView advert;
	@BindView(R.id.content) TextView content;

	@Inject SettingsService settings;
	@Inject DfpAdHelper dfpAdHelper;

	private ContentCategoryType contentType;
	/**
	 * Written only by getCategoryName: 1 for DEVELOPMENT, 2 for CARE, 3 for DIET; any other
	 * category leaves the previous value.
	 */
	private int screenId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_section);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		if (intent != null) {
			contentType = (ContentCategoryType)intent.getSerializableExtra("content_category_key");
			// Missing month or section extras default to 0, which fails the positive check below,
			// so nothing is filled in.
			int month = intent.getIntExtra("content_month_key", 0);
			int sectionId = intent.getIntExtra("content_section_key", 0);
			if (contentType != null && month > 0 && sectionId > 0) {

				// The month item is dereferenced directly, so settings must return an item for
				// every positive month passed in; only the section lookup is checked for null.
				ContentSectionItem section = settings.getMonthItem(month).getSection(contentType, sectionId);
				if (section != null) {
					Typeface roboto_medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
					Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
					lead.setTypeface(roboto_medium, Typeface.BOLD);
					content.setTypeface(roboto_regular);

					toolbar.setTitle(section.getTitle());
					lead.setText(section.getLead());
					lead.setMovementMethod(LinkMovementMethod.getInstance());

					if (!TextUtils.isEmpty(section.getAdvertUrl())) {
						// The advert value is parsed as HTML and given LinkMovementMethod so that
						// its links can be tapped; an empty or null value hides the view.
						advert.setText(Html.fromHtml(section.getAdvertUrl()));
						advert.setMovementMethod(LinkMovementMethod.getInstance());
					} else {
						advert.setVisibility(View.GONE);
					}
					content.setText(Html.fromHtml(section.getContent()));
					content.setMovementMethod(LinkMovementMethod.getInstance());

					if (!TextUtils.isEmpty(section.getImageUrl())) {
						// Without an image URL the photo view is hidden, so no empty placeholder
						// takes up space.
						loadSectionPhoto(section.getImageUrl());
					} else {
						sectionPhoto.setVisibility(View.GONE);
					}

					// Advert
					if (NetworkUtils.isNetworkAvailable(this)) {
						// The ad unit id depends on the content category, so each category
						// requests its own unit.
						String adsUnitId = DfpAdHelper.get101AdUnitIdByCategoryType(contentType);
						String sizes = "";
						// Large screens request the shorter size list that leaves out 336x280; all
						// other screens also accept that size.
						if (settings.isScreenLargeEnough()) {
							sizes = "300x250, 300x150, 320x50, 320x100, 320x150, 320x250";
						} else {
							sizes = "300x250, 336x280, 300x150, 320x50, 320x100, 320x150, 320x250";
						}
						final PublisherAdView publisherAdView =
								dfpAdHelper.getDfpAdView(adsUnitId, sizes, "101-TOPBOARD-MOBI", "Android-Telefon", "30");
						publisherAdView.setAdListener(new AdListener() {
							@Override
							public void onAdLoaded() {
								super.onAdLoaded();

								// The container is shown and the ad view attached only on load, so
								// a failed request leaves no empty ad space. Passing the child
								// count as the index appends the ad after any existing children.
								advertContainer.setVisibility(View.VISIBLE);
								advertLabel.setVisibility(View.VISIBLE);
								int countViews = advertContainer.getChildCount();
								advertContainer.addView(publisherAdView, countViews);
							}
						});
					}
				}
			}
		}
	}

	/**
	 * Loads the image asynchronously through Fresco and adjusts the view to the image's real shape
	 * once it arrives.
	 */
	private void loadSectionPhoto(final String url) {
		Uri uri = Uri.parse(url);

		BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
			@Override
			public void onFinalImageSet(String id, ImageInfo info, Animatable anim) {
				if (info != null) {
					// The view takes the image's own aspect ratio, e.g. 800x600 gives 1.333, so
					// the photo is shown without cropping or distortion.
					float ratio = (float) info.getWidth() / (float) info.getHeight();
					sectionPhoto.setAspectRatio(ratio);
				}

			}

			@Override
			public void onFailure(String id, Throwable throwable) {
				// A failed load hides the view instead of leaving a blank placeholder.
				sectionPhoto.setVisibility(View.GONE);
			}
		};

		AbstractDraweeController controller =
				Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).
						setUri(uri).build();
		sectionPhoto.setController(controller);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_content_section, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
			case android.R.id.home:
				// Up behaves like back: the screen finishes and the same analytics event is sent.
				finish();
				AnalyticsHelper.send(this, getIdentifier(), getCategoryName(contentType), "Tap - Klikni\u0119cie",
						"powr\u00f3t do index'u");
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Maps the category to the Polish label used in analytics, and also updates screenId as a side
	 * effect; a null or unlisted category yields "Brak kategorii".
	 */
	private String getCategoryName(ContentCategoryType contentCategoryType) {
		if (contentCategoryType != null) {
			switch (contentCategoryType) {
				case DEVELOPMENT:
					screenId = 1;
					return "Rozwój";
				case CARE:
					screenId = 2;
					return "Pielęgnacja";
				case DIET:
					screenId = 3;
					return "Dieta";
			}
		}
		return "Brak kategorii";
	}

	@Override protected void onStart() {
		super.onStart();
		// The toolbar is installed as the action bar here, after onCreate set its title, and the
		// up arrow is turned on so that the home item is delivered to onOptionsItemSelected.
		setSupportActionBar(toolbar);

		// show the up button in the action bar
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Sends the same analytics event as the up button, so both ways of leaving are counted
		// alike.
		AnalyticsHelper.send(this, getIdentifier(), getCategoryName(contentType), "Tap - Klikni\u0119cie",
				"powr\u00f3t do index'u");
	}
}
