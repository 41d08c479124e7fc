/*
 * Activity that prepares the settings and shows the child-data form. The form opens either for
 * first-run setup behind a welcome overlay or as a profile editor with an up-navigation toolbar.
 * onCreate fills missing settings, then picks the mode from the EDIT_MODE intent extra. Control
 * passes through the shared event bus: the overlay-closed event pops the welcome fragment, saving
 * posts ChildInfoEditDataEvent, and ChildInfoProcessedEvent opens MainActivity and finishes this
 * screen. The bus registration made in onCreate is undone in onDestroy.
 */
package pl.evdedex.mojedziecko;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import pl.evdedex.mojedziecko.event.ChildInfoEditDataEvent;
import pl.evdedex.mojedziecko.event.ChildInfoProcessedEvent;
import pl.evdedex.mojedziecko.event.ImageCroppedEvent;
import pl.evdedex.mojedziecko.event.OverlayClosedEvent;
import pl.evdedex.mojedziecko.fragment.ChildInfoFragment;
import pl.evdedex.mojedziecko.fragment.WelcomeFragment;
import pl.evdedex.mojedziecko.notifications.LocalNotificationManager;
import pl.evdedex.mojedziecko.service.PregnancyPreferences;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.Constants;
import pl.evdedex.mojedziecko.util.FileReader;
import pl.evdedex.mojedziecko.util.Ln;

/**
 * Screen where the user enters data about the child, shown with a welcome overlay after the first app launch
 * or opened in edit mode from the settings.
 */
public class StartActivity extends BaseMojeDzieckoActivity {

	/**
	 * Set from the EDIT_MODE extra in onCreate, and false when there are no extras or the key is
	 * absent; it gates the page-view and back-press analytics.
	 */
	private boolean isEditMode;
	/**
	 * Kept so handleSaveDialog can ask whether the form changed; while it is null, leaving simply
	 * finishes.
	 */
	private ChildInfoFragment childInfoFragment;

	@BindView(R.id.application_bar) AppBarLayout appBarLayout;
	@BindView(R.id.settings_toolbar) Toolbar toolbar;

	/**
	 * Used by initializeSettings to parse the imported JSON file.
	 */
	@Inject Gson gson;
	@Inject LocalNotificationManager localNotificationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		// Views must be bound before showActionBar or hideActionBar touch toolbar and
		// appBarLayout, and the bus registration lets the @Subscribe methods below receive events.
		ButterKnife.bind(this);
		bus.register(this);

		// Runs on every creation, recreation included, which is harmless because it only fills
		// values that are still null.
		initializeSettings();

		// Fragments are added only on a fresh start; after recreation the fragment manager
		// restores them itself.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				isEditMode = extras.getBoolean("EDIT_MODE", false);
				if (isEditMode) {
					// Edit mode opens the form directly with the toolbar and up arrow, and shows
					// no welcome overlay.
					showUserInfoFragment(true);
					showActionBar();
				}
				else {
					// First-run path: the form goes in first and the overlay replaces it on the
					// back stack, so popping the stack brings the form back.
					showUserInfoFragment(false);
					showWelcomeOverlay();
					hideActionBar();
				}
			}
			else {
				// Having no extras at all is handled the same as EDIT_MODE false.
				showUserInfoFragment(false);
				showWelcomeOverlay();
				hideActionBar();
			}
		}

		// The page view is sent only for first-run setup, not when editing the profile.
		if (!isEditMode)
			sendPageView();
	}

	/**
	 * The parameter shadows the field and is passed to the fragment as its EDIT_MODE argument;
	 * this replace is not added to the back stack.
	 */
	private void showUserInfoFragment(boolean isEditMode) {
		childInfoFragment = new ChildInfoFragment();
		FragmentTransaction welcomeTransaction = getSupportFragmentManager().beginTransaction();
		Bundle args = new Bundle();
		args.putBoolean("EDIT_MODE", isEditMode);
		childInfoFragment.setArguments(args);
		welcomeTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		welcomeTransaction.replace(R.id.content, childInfoFragment);
		welcomeTransaction.commit();
	}

	private void showWelcomeOverlay() {
		WelcomeFragment welcomeFragment = new WelcomeFragment();
		FragmentTransaction welcomeTransaction = getSupportFragmentManager().beginTransaction();
		welcomeTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		welcomeTransaction.replace(R.id.content, welcomeFragment);
		// Adding the overlay to the back stack is what lets OverlayClosedEvent pop it and return
		// to the form underneath.
		welcomeTransaction.addToBackStack(null);
		welcomeTransaction.commit();
		AnalyticsHelper.send(this, getIdentifier(), "Ekran powitalny", "nie dotyczy", "nie dotyczy");
	}

	/**
	 * Both the support action bar and the AppBarLayout are hidden, so no toolbar area remains on
	 * first run.
	 */
	private void hideActionBar() {
		if (getSupportActionBar() != null)
			getSupportActionBar().hide();
		appBarLayout.setVisibility(View.GONE);
	}

	private void showActionBar() {
		toolbar.setTitle(R.string.settings_list_my_profile);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * Records the first launch date once, then tries to import a missing user name or birth date
	 * from pregnancy_prefs.json.
	 */
	private void initializeSettings() {
		if (settings.getFirstLaunchDate() == null)
			settings.setFirstLaunchDate(new DateTime());

		if (settings.getUserName() == null || settings.getChildBirthDate() == null) {
			try {
				Ln.i("Getting pregnancy preferences");
				byte[] data = FileReader.read(Constants.PREGNANCY_SETTINGS_PATH + "pregnancy_prefs.json");
				String stringJson = new String(data, "UTF-8");
				PregnancyPreferences settingsFromJson = gson.fromJson(stringJson, PregnancyPreferences.class);

				// Import happens only when the file has both a name and a non-zero birth date (0L
				// counts as absent), and each setting is filled only if still null, so existing
				// values are never overwritten.
				if (settingsFromJson.getUserName() != null && settingsFromJson.getBirthDate() != 0L) {
					AnalyticsHelper.sendEvent(this, "Moja ciąża", "Konwersja", "Konwersja danych z aplikacji Moja ciąża");
					if (settings.getUserName() == null)
						settings.setUserName(settingsFromJson.getUserName());
					if (settings.getChildBirthDate() == null) {
						// The stored birth date is epoch milliseconds, which is what the
						// DateTime(long) constructor expects.
						DateTime dateTime = new DateTime(settingsFromJson.getBirthDate());
						settings.setChildBirthDate(dateTime);
					}
				}
			}
			catch (Exception e) {
				// Any failure, such as a missing file or bad JSON, is only logged and leaves the
				// settings as they were.
				Ln.d("Brak danych do pobrania z aplikacji Moja Ciąża");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so the bus keeps no reference to a destroyed
		// activity.
		bus.unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(OverlayClosedEvent event) {
		// Removes the welcome overlay that was added with addToBackStack, which reveals the form.
		getSupportFragmentManager().popBackStack();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ChildInfoProcessedEvent event) {
		// When the birth date changed, old measurements are cleared against the new date before
		// leaving.
		if (event.isBirthDateChanged())
			settings.clearOldMeasurements(settings.getChildBirthDate());
		Intent intent = new Intent(StartActivity.this, MainActivity.class);
		// CLEAR_TOP removes activities above an existing MainActivity, the extra passes false for
		// its welcome screen, and finish drops this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(MainActivity.EXTRA_KEY_SHOW_WELCOME_SCREEN, false);
		startActivity(intent);
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// image crop request
			case 6709:
				// The result code and data go to subscribers unchanged, wrapped in an
				// ImageCroppedEvent.
				bus.post(new ImageCroppedEvent(resultCode, data));
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_measurement, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.measurememnt_accept:
				// Saving from this menu item and from the dialog's positive button posts the same
				// event, so both follow one save path.
				bus.post(new ChildInfoEditDataEvent());
				return true;
			case android.R.id.home:
				handleSaveDialog();
				AnalyticsHelper.send(this, getIdentifier(), "Ustawienia", "nie dotyczy",
						"otwarcie ekranu -> Ustawienia");
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Leaves at once when the form is absent or unchanged; otherwise it asks whether to save
	 * first.
	 */
	private void handleSaveDialog() {
		if (childInfoFragment != null) {
			if (childInfoFragment.isDataChanged())
				showSaveDialog();
			else
				finish();
		}
		else
			finish();
	}

	@Override
	public void onBackPressed() {
		// The superclass is not called, so back always goes through handleSaveDialog instead of
		// the default handling.
		handleSaveDialog();
		if (isEditMode)
			AnalyticsHelper.send(this, getIdentifier(), "Ustawienia", "nie dotyczy",
					"otwarcie ekranu -> Ustawienia");
	}

	private void showSaveDialog() {
		// The dialog is not cancelable, so the user must choose: save posts the edit event and
		// waits for ChildInfoProcessedEvent to navigate, while discard finishes at once.
		new AlertDialog.Builder(StartActivity.this).setMessage(getString(R.string.dialog_save_changes))
				.setPositiveButton(getString(R.string.dialog_positive_button), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						bus.post(new ChildInfoEditDataEvent());
					}
				})
				.setNegativeButton(getString(R.string.dialog_negative_button), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.setCancelable(false)
				.show();
	}

	private void sendPageView() {
		// Sent with the application context rather than the activity.
		AnalyticsHelper.send(getApplicationContext(), getIdentifier(), "EkranStartowy", "nie dotyczy",
				"nie dotyczy");
	}
}
