/*
 * Hosts the moments screen: two tabs in a ViewPager (albums first, all moments second), an add
 * button that opens NewMomentActivity, and a backup reminder that leads to
 * GoogleDriveBackupActivity. onCreate first sends users who have not seen the tutorial to
 * MomentsTutorialActivity and finishes; otherwise it binds views, reads counts from
 * DatabaseDataSource and may show the reminder. Count events from the EventBus arrive between
 * onStart and onStop, update momentsCount and albumsCount, and can trigger the reminder at five
 * moments. The GET_ACCOUNTS permission flow goes through the Let library, whose denial callback
 * stores permissionStatus in settings so later reminders pick the matching dialog.
 */
package pl.evdedex.mojedziecko;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Days;

import pl.evdedex.mojedziecko.adapter.ViewPagerAdapter;
import pl.evdedex.mojedziecko.database.DatabaseDataSource;
import pl.evdedex.mojedziecko.event.AlbumsCountEvent;
import pl.evdedex.mojedziecko.event.MomentsCountEvent;
import pl.evdedex.mojedziecko.fragment.AlbumsFragment;
import pl.evdedex.mojedziecko.fragment.MomentsFragment;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.PermissionUtils;

public class MomentsActivity extends BaseMojeDzieckoActivity implements RuntimePermissionListener {

    /**
     * Permission states persisted through settings; a permissionStatus of -1 means no denial has
     * been recorded yet, and handlePermissionStatus treats it like a plain denial.
     */
    private static final int PERMISSION_DENIED = 1;
    private static final int PERMISSION_DENIED_NEVER_ASK_AGAIN = 2;
    /**
     * Request code used when opening system settings from the never-ask-again dialog.
     */
    private static final int OPEN_SETTINGS_ACTIVITY_RESULT_CODE = 999;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.moments_view_pager)
    ViewPager pager;
    @BindView(R.id.moments_tabs)
    TabLayout tabs;
    @Inject
    DatabaseDataSource databaseDataSource;
    @Inject
    EventBus bus;

    private long momentsCount;
    private long albumsCount;
    /**
     * Starts at -1, is replaced in onCreate by the stored status, and is updated by
     * onPermissionDenied.
     */
    private int permissionStatus = -1;
    /**
     * Saved from the pager in onStop and passed to setCurrentItem in onCreate.
     */
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tutorial check runs before setContentView and the counts; calling finish inside
        // onCreate makes Android skip onStart, so bus registration and the unbound toolbar are
        // never reached.
        boolean seen = settings.isMomentsTutorialSeen();
        permissionStatus = settings.getPermissionGetAccountsStatus();
        if (!seen) {
            Intent intent = new Intent(this, MomentsTutorialActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_moments);
        ButterKnife.bind(this);

        // Counts are read once here; after that only the bus events below update them.
        momentsCount = databaseDataSource.countMoments();
        albumsCount = databaseDataSource.countAlbums();

        // Whole days from the stored backup launch date to now. For example, a launch date 14 days
        // ago gives 14 and shows the reminder, while 13 does not. The last-backup date is written
        // before the dialog appears, whether or not the user accepts.
        int daysBetween = Days.daysBetween(settings.getBackupLaunchDate(), new DateTime()).getDays();
        if (daysBetween >= 14) {
            settings.setLastBackupDate(new DateTime());
            showBackupRemainderIfNeeded();
        }

        // The adapter is set first so setupWithViewPager can build the tabs from its two page
        // titles; setCurrentItem then restores currentTab.
        setupViewPager(pager);
        tabs.setupWithViewPager(pager);
        pager.setCurrentItem(currentTab);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the albums page and 1 the all-moments page, matching the order in
                // setupViewPager; each tab change sends one analytics event.
                if (tab.getPosition() == 0) {
                    AnalyticsHelper.send(getApplicationContext(), getIdentifier(), "Momenty - albumy", "Swipe - Przesuni\u0119cie", "przesuni\u0119cie zawarto\u015bci ekranu -> Albumy");
                } else {
                    AnalyticsHelper.send(getApplicationContext(), getIdentifier(), "Momenty - wszystkie", "Swipe - Przesuni\u0119cie", "przesuni\u0119cie zawarto\u015bci ekranu -> Momenty");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Albums are added first and moments second, and the tab listener's position check and
     * currentTab rely on this order; titles are the string resources upper-cased.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        AlbumsFragment albumsFragment = (AlbumsFragment) AlbumsFragment.newInstance();
        MomentsFragment momentsFragment = (MomentsFragment) MomentsFragment.newInstance();
        adapter.add(albumsFragment, getString(R.string.label_moments_album).toUpperCase());
        adapter.add(momentsFragment, getString(R.string.label_moments_all).toUpperCase());

        viewPager.setAdapter(adapter);
    }

    /**
     * Not cancelable, so the user must pick a button; the positive one dismisses the dialog and
     * goes through the permission check before the backup screen opens.
     */
    private void showBackupRemainderIfNeeded() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.backup_remainder)
                .setPositiveButton(R.string.make_buckup, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        startGoogleDriveBackupActivityIfPermissionGranted();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Unset (-1) and plain denial both show the dialog that can request the permission again.
     * Never-ask-again shows the one leading to system settings, because the system no longer
     * prompts for it. Any other stored value shows nothing.
     */
    private void handlePermissionStatus() {
        switch (permissionStatus) {
            case -1: {
                showPermissionDialog();
                break;
            }
            case PERMISSION_DENIED: {
                showPermissionDialog();
                break;
            }
            case PERMISSION_DENIED_NEVER_ASK_AGAIN: {
                showPermissionDialogWithSettings();
                break;
            }
        }
    }

    private void showPermissionDialog() {
        // Both permission dialogs appear only on API 23 and up, where runtime permissions exist;
        // below that, the caller skips straight to the backup screen.
        if (Build.VERSION.SDK_INT >= 23) {
            new MaterialDialog.Builder(this)
                    .title(R.string.permission_dialog_title)
                    .content(R.string.permission_get_accounts_dialog_content)
                    .positiveText(R.string.permission_dialog_positive_text)
                    .negativeText(R.string.permission_dialog_negative_text)
                    .positiveColorRes(R.color.primary)
                    .negativeColorRes(R.color.primary)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Calls the @AskPermission method, so Let requests GET_ACCOUNTS first
                            // and reports back through the listener methods below.
                            startGoogleDriveBackupActivity();
                        }
                    })
                    .show();
        }
    }

    private void showPermissionDialogWithSettings() {
        if (Build.VERSION.SDK_INT >= 23) {
            new MaterialDialog.Builder(this)
                    .title(R.string.permission_dialog_title)
                    .content(R.string.permission_get_accounts_dialog_content_with_settings)
                    .positiveText(R.string.second_permission_dialog_positive_text)
                    .negativeText(R.string.second_permission_dialog_negative_text)
                    .positiveColorRes(R.color.primary)
                    .negativeColorRes(R.color.primary)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Opens this app's details page in system settings, where the
                            // permission can be granted by hand; if no activity handles that
                            // action, it falls back to the general settings screen.
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A package-scheme URI naming this app, the form the
                                // details-settings action expects.
                                Uri uri = Uri.fromParts("package", MomentsActivity.this.getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, OPEN_SETTINGS_ACTIVITY_RESULT_CODE);
                            } catch (ActivityNotFoundException e) {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivityForResult(intent, OPEN_SETTINGS_ACTIVITY_RESULT_CODE);
                            }
                        }
                    }).show();
        }

    }

    private void startGoogleDriveBackupActivityIfPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Backup opens directly when GET_ACCOUNTS is already held, or on pre-23 devices, which
            // grant it at install; otherwise the stored permissionStatus picks the dialog.
            if (PermissionUtils.hasPermission(getApplicationContext(), Manifest.permission.GET_ACCOUNTS)) {
                startGoogleDriveBackupActivity();
            } else {
                handlePermissionStatus();
            }
        } else {
            startGoogleDriveBackupActivity();
        }
    }

    /**
     * Let intercepts calls to this method and requests GET_ACCOUNTS first when it is missing; the
     * outcome comes back through onRequestPermissionsResult and this class's
     * RuntimePermissionListener methods.
     */
    @AskPermission(Manifest.permission.GET_ACCOUNTS)
    private void startGoogleDriveBackupActivity() {
        Intent intent = new Intent(this, GoogleDriveBackupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.add_button)
    public void onAddButtonClicked() {
        startNewMomentActivity();
        AnalyticsHelper.send(this, getIdentifier(), "Momenty", "Tap - Klikni\u0119cie", "otwarcie ekranu -> Moment (Nowy)");
    }

    private void startNewMomentActivity() {
        Intent intent = new Intent(this, NewMomentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fragment_moments, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow, enabled in onStart, finishes this screen and logs the same event
        // as the back button.
        if (id == android.R.id.home) {
            finish();
            AnalyticsHelper.send(this, getIdentifier(), "Dashboard", "prowr\u00f3t do ekranu DASHBOARD", "nie dotyczy");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MomentsCountEvent event) {
        momentsCount = event.getCount();
        // First-run reminder: shown once, when a count event reports exactly 5 moments and the
        // flag is unset. The flag is set before the dialog, so a later count of 6, or a return to
        // 5, does not show it again.
        if (!settings.isBackupRemainderFirstSeen() && momentsCount == 5) {
            settings.setBackupRemainderFirstSeen(true);
            showBackupRemainderIfNeeded();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlbumsCountEvent event) {
        albumsCount = event.getCount();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means count events arrive only while the
        // activity is started.
        bus.register(this);
        // The toolbar is bound in onCreate, so this relies on onCreate having got past the
        // tutorial check.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        bus.unregister(this);
        currentTab = pager.getCurrentItem();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsHelper.send(this, getIdentifier(), "Dashboard", "prowr\u00f3t do ekranu DASHBOARD", "nie dotyczy");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to Let, which matches it to the pending @AskPermission call and invokes
        // the listener methods below.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onShowPermissionRationale(List<String> list, RuntimePermissionRequest runtimePermissionRequest) {
        // Retries the request at once instead of showing a rationale.
        runtimePermissionRequest.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> list) {
        // Each denial is first stored as 1. If any denied entry has never-ask-again checked, the
        // status becomes 2 and the loop stops; for example, a list with one such entry stores 2,
        // otherwise 1 is stored.
        permissionStatus = PERMISSION_DENIED;
        settings.setPermissionGetAccountsKey(PERMISSION_DENIED);
        for (DeniedPermission deniedPermission : list) {
            if (deniedPermission.isNeverAskAgainChecked()) {
                permissionStatus = PERMISSION_DENIED_NEVER_ASK_AGAIN;
                settings.setPermissionGetAccountsKey(PERMISSION_DENIED_NEVER_ASK_AGAIN);
                break;
            }
        }
    }
}
