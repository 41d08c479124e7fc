/*
 * Settings screen that shows the settings list and opens the Google Drive backup screen. That
 * screen needs the GET_ACCOUNTS permission. A RequestUserCredentialsEvent from the bus starts the
 * check. On Android M and later a granted permission goes straight to backup; otherwise a dialog
 * chosen by the stored permission status is shown. Denials reported by the Let library update that
 * status both here and in settings, so the next attempt can point the user to system settings
 * instead.
 */
package pl.evdedex.mojedziecko;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.evdedex.mojedziecko.adapter.SettingsListAdapter;
import pl.evdedex.mojedziecko.event.RequestUserCredentialsEvent;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.PermissionUtils;

public class SettingsActivity extends BaseMojeDzieckoActivity implements RuntimePermissionListener {

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.settings_toolbar)
    Toolbar toolbar;

    /**
     * Status codes used here: -1 means never asked, 1 means denied, and 2 means denied with
     * never-ask-again. The value is loaded from settings in onCreate.
     */
    private int permissionStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        SettingsListAdapter adapter = new SettingsListAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        permissionStatus = settings.getPermissionGetAccountsStatus();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                AnalyticsHelper.send(this, getIdentifier(), "Dashboard", "prowr\u00f3t do ekranu DASHBOARD", "nie dotyczy");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        bus.register(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        // Unregistering before super.onStop stops bus events from arriving while the activity is
        // stopping.
        bus.unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RequestUserCredentialsEvent event) {
        showBackupActivityIfPermissionGranted();
    }

    private void handlePermissionStatus() {
        // Status -1 and 1 both show the plain request dialog, while 2 leads to system settings,
        // since the system will no longer prompt. Any other value shows nothing.
        switch (permissionStatus) {
            case -1:
                showPermissionDialog();
                break;
            case 1:
                showPermissionDialog();
                break;
            case 2:
                showPermissionDialogWithSettings();
                break;
            default:
                break;
        }
    }

    private void showPermissionDialog() {
        // Runtime permissions exist only from M onwards, so older versions show no dialog here.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            new MaterialDialog.Builder(this)
                    .title(R.string.permission_dialog_title)
                    .content(R.string.permission_get_accounts_dialog_content)
                    .positiveText(R.string.permission_dialog_positive_text)
                    .negativeText(R.string.permission_dialog_negative_text)
                    .positiveColorRes(R.color.primary)
                    .negativeColorRes(R.color.primary)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Confirming calls the annotated method, which triggers the actual
                            // runtime permission request.
                            showBackupActivity();
                        }
                    })
                    .show();
        }
    }

    private void showPermissionDialogWithSettings() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            new MaterialDialog.Builder(this)
                    .title(R.string.permission_dialog_title)
                    .content(R.string.permission_get_accounts_dialog_content_with_settings)
                    .positiveText(R.string.second_permission_dialog_positive_text)
                    .negativeText(R.string.second_permission_dialog_negative_text)
                    .positiveColorRes(R.color.primary)
                    .negativeColorRes(R.color.primary)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            try {
                                Intent intent = new Intent();
                                // Opens this app's details page in system settings, built from the
                                // package name. If no activity handles it, the general settings
                                // screen is used instead. Both use request code 999.
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 999);
                            } catch (ActivityNotFoundException e) {
                                startActivityForResult(new Intent("android.settings.SETTINGS"), 999);
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Below M permissions are granted at install, so backup opens without any check.
     */
    private void showBackupActivityIfPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (PermissionUtils.hasPermission(this, Manifest.permission.GET_ACCOUNTS)) {
                showBackupActivity();
            } else {
                handlePermissionStatus();
            }
        } else {
            showBackupActivity();
        }
    }

    /**
     * The annotation ties this method to a GET_ACCOUNTS request handled by the Let library; the
     * result comes back through onRequestPermissionsResult.
     */
    @AskPermission(Manifest.permission.GET_ACCOUNTS)
    private void showBackupActivity() {
        Intent intent = new Intent(this, GoogleDriveBackupActivity.class);
        // CLEAR_TOP together with NEW_TASK reuses an existing backup screen in its task, clearing
        // anything stacked above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are forwarded to Let, which in turn calls onShowPermissionRationale or
        // onPermissionDenied below.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsHelper.send(this, getIdentifier(), "Dashboard", "prowr\u00f3t do ekranu DASHBOARD", "nie dotyczy");
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionsToExplain, RuntimePermissionRequest runtimePermissionRequest) {
        // No rationale is shown; the request is simply retried.
        runtimePermissionRequest.retry();
    }

    @Override
    public void onPermissionDenied(List<DeniedPermission> deniedPermissions) {
        // Any denial first records 1. It becomes 2 if at least one denied permission has
        // never-ask-again checked, e.g. one such entry in the list. Both values are saved to
        // settings for later launches.
        permissionStatus = 1;
        settings.setPermissionGetAccountsKey(1);
        boolean neverAskAgain = false;
        for (DeniedPermission permission : deniedPermissions) {
            if (permission.isNeverAskAgainChecked()) {
                neverAskAgain = true;
                break;
            }
        }
        if (neverAskAgain) {
            permissionStatus = 2;
            settings.setPermissionGetAccountsKey(2);
        }

    }

}
