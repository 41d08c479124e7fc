/*
 * Decides, each time show() is called, which of three update dialogs to put over the host activity
 * by comparing the installed version code with a configured latest and required version code and
 * with two codes kept in private SharedPreferences. Callers set values through the chained with...
 * methods and then call show(). The checks run in a fixed order: required version first, then
 * latest version, then a one-time notice after an update. Each dialog is built by an inner builder
 * that inflates one layout, fills it through overridable resource-id getters and button handlers,
 * and writes the shared AlertDialog and visibility flag back into the outer object.
 */
package pl.evdedex.keepmeupdated;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

public class KeepMeUpdated {

    /**
     * The two keys below hold values that outlive the process and are read back in the
     * constructor.
     */
    private static final String KEEP_ME_UPDATED_PREFERENCES_NAME = "kmu_shared_prefs";
    private static final String LATEST_CURRENT_VERSION_CODE_TAG = "latest_current_version_code";
    private static final String LATEST_IGNORED_VERSION_CODE_TAG = "latest_ignored_version_code";

    private final SharedPreferences mPreferences;
    private final Activity mActivity;

    /**
     * Both texts are treated as HTML and passed through Html.fromHtml when shown; either may be
     * left unset.
     */
    private String mFullDescription;
    private String mSummary;

    /**
     * Zero means "not configured"; any check that reads a zero code here is false.
     */
    private int mCurrentVersionCode;
    private int mRequiredVersionCode;
    private int mLatestVersionCode;

    /**
     * Last version code the user acknowledged, or the first one seen on this device; restored from
     * preferences and 0 when nothing was stored.
     */
    private int mLatestCurrentVersionCode;
    /**
     * Highest latest version code the user declined with the cancel button; 0 when none was
     * declined.
     */
    private int mLatestIgnoredVersionCode;

    /**
     * Zero keeps whatever icon the layout itself provides.
     */
    private int mIconResourceId;
    private String mApplicationUpdateUrl;

    /**
     * Set when a builder shows its dialog and cleared by dismissDialog; while set, show() reuses
     * mAlertDialog instead of building a new one.
     */
    private boolean mIsVisible;
    private AlertDialog mAlertDialog;

    /**
     * Persisted codes are restored here, so a withCurrentVersion call made afterwards sees values
     * from earlier runs.
     */
    public KeepMeUpdated(Activity activity) {
        mActivity = activity;
        mPreferences = activity.getSharedPreferences(KEEP_ME_UPDATED_PREFERENCES_NAME, Context.MODE_PRIVATE);

        restoreLatestCurrentVersion();
        restoreLatestIgnoredVersion();
    }

    /**
     * Must be called before show(). On a first run the stored code becomes the current one, so the
     * strict less-than in shouldShowUpdateDialog fails. Example: stored 0, current 5, so 5 is
     * stored and 5 < 5 is false, meaning no post-update notice on a fresh install.
     */
    public KeepMeUpdated withCurrentVersion(int currentVersionCode) {
        mCurrentVersionCode = currentVersionCode;

        // Store the first version of the application running on the device.
        if (mLatestCurrentVersionCode == 0) {
            storeLatestCurrentVersion(currentVersionCode);
        }

        return this;
    }

    public KeepMeUpdated withLatestVersion(int latestVersionCode) {
        mLatestVersionCode = latestVersionCode;
        return this;
    }

    public KeepMeUpdated withRequiredVersion(int requiredVersionCode) {
        mRequiredVersionCode = requiredVersionCode;
        return this;
    }

    public KeepMeUpdated withIconResourceId(int iconResourceId) {
        mIconResourceId = iconResourceId;
        return this;
    }

    public KeepMeUpdated withApplicationUpdateUrl(String applicationUpdateUrl) {
        mApplicationUpdateUrl = applicationUpdateUrl;
        return this;
    }

    public KeepMeUpdated withSummary(String summary) {
        mSummary = summary;
        return this;
    }

    public KeepMeUpdated withFullDescription(String fullDescription) {
        mFullDescription = fullDescription;
        return this;
    }

    /**
     * Forces portrait while a dialog is open; the lock is released when the user expands the full
     * description.
     */
    private void lockOrientation() {
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void unlockOrientation() {
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Example: current 5, required 7 gives true; required 0 (unset) or 5 gives false.
     */
    private boolean shouldShowRequiredVersionDialog() {
        return (mCurrentVersionCode != 0 &&
                mRequiredVersionCode != 0 &&
                mRequiredVersionCode > mCurrentVersionCode) ? true : false;
    }

    /**
     * Example: current 5, latest 8, ignored 8 gives false because 8 was declined; once latest
     * becomes 9, 8 < 9 and the dialog returns.
     */
    private boolean shouldShowLatestVersionDialog() {
        return (mCurrentVersionCode != 0 &&
                mLatestVersionCode != 0 &&
                mLatestIgnoredVersionCode < mLatestVersionCode &&
                mLatestVersionCode > mCurrentVersionCode) ? true : false;
    }

    /**
     * Post-update notice: true when the running version is newer than the acknowledged one and
     * equals the configured required or latest code. Example: stored 5, current 6, latest 6 gives
     * true; pressing OK stores 6, so on later runs 6 < 6 is false.
     */
    private boolean shouldShowUpdateDialog() {
        return (mCurrentVersionCode != 0 && mLatestCurrentVersionCode < mCurrentVersionCode &&
                (mRequiredVersionCode == mCurrentVersionCode ||
                        mLatestVersionCode == mCurrentVersionCode)) ? true : false;
    }

    /**
     * Branch order makes the required dialog win over the latest one, and the latest one win over
     * the notice; if no check passes, nothing is shown.
     */
    public void show() {
        // A dialog already built by this object is shown again with the portrait lock reapplied,
        // rather than stacking a second dialog.
        if (mIsVisible) {
            lockOrientation();
            mAlertDialog.show();

            return;
        }

        if (shouldShowRequiredVersionDialog()) {
            RequiredVersionUpdateDialogBuilder updateDialog =
                    new RequiredVersionUpdateDialogBuilder(mSummary, mFullDescription);
            updateDialog.show();
        } else if (shouldShowLatestVersionDialog()) {
            LatestVersionUpdateDialogBuilder updateDialog =
                    new LatestVersionUpdateDialogBuilder(mSummary, mFullDescription);
            updateDialog.show();
        } else if (shouldShowUpdateDialog()) {
            UpdateDialogBuilder updateDialog =
                    new UpdateDialogBuilder(mSummary, mFullDescription);
            updateDialog.show();
        }
    }

    /**
     * Key absent yields 0, which withCurrentVersion treats as a first run.
     */
    private void restoreLatestCurrentVersion() {
        mLatestCurrentVersionCode = mPreferences.getInt(
                LATEST_CURRENT_VERSION_CODE_TAG, 0);
    }

    /**
     * Updates the field at once and persists through apply(), which writes asynchronously.
     */
    private void storeLatestCurrentVersion(int latestCurrentVersionCode) {
        mLatestCurrentVersionCode = latestCurrentVersionCode;
        mPreferences.edit().putInt(LATEST_CURRENT_VERSION_CODE_TAG, latestCurrentVersionCode).apply();
    }

    private void restoreLatestIgnoredVersion() {
        mLatestIgnoredVersionCode = mPreferences.getInt(
                LATEST_IGNORED_VERSION_CODE_TAG, 0);
    }

    /**
     * Same pattern as storeLatestCurrentVersion, for the declined latest version.
     */
    private void storeLatestIgnoredVersion(int latestIgnoredVersionCode) {
        mLatestIgnoredVersionCode = latestIgnoredVersionCode;
        mPreferences.edit().putInt(LATEST_IGNORED_VERSION_CODE_TAG, latestIgnoredVersionCode).apply();
    }

    /**
     * UpdateDialogBuilder is responsible for building the dialog views
     * and initializing the update by opening the application update URL.
     * <p/>
     * Subclasses customize the dialog by overriding the resource id getters,
     * the button handlers or {@link #initializeViews()}.
     */
    private class UpdateDialogBuilder {

        private final String summary;
        private final String fullDescription;

        /**
         * Assigned by bindViews and protected so subclasses can adjust them after initializeViews
         * runs.
         */
        protected TextView titleView;
        protected TextView introView;

        protected ImageView iconView;
        protected ScrollView descriptionScrollView;
        protected TextView fullDescriptionView;
        protected TextView summaryView;
        protected TextView moreInfoView;

        protected Button okButtonView;
        protected Button cancelButtonView;

        protected Window alertDialogWindow;

        public UpdateDialogBuilder(String summary, String fullDescription) {
            this.summary = summary;
            this.fullDescription = fullDescription;
        }

        /**
         * The flag is set only after the dialog has been built and shown.
         */
        public void show() {
            lockOrientation();
            initializeDialog();

            mIsVisible = true;
        }

        /**
         * Looks up each view by id in the inflated layout; must run before initializeViews, which
         * dereferences these fields.
         */
        private void bindViews(View alertDialogLayout) {
            titleView = (TextView) alertDialogLayout.findViewById(R.id.kmu_dialog_title);
            introView = (TextView) alertDialogLayout.findViewById(R.id.kmu_dialog_intro);
            descriptionScrollView = (ScrollView) alertDialogLayout.findViewById(R.id.kmu_description_scroll_view);
            iconView = (ImageView) alertDialogLayout.findViewById(R.id.kmu_application_icon);
            summaryView = (TextView) alertDialogLayout.findViewById(R.id.kmu_dialog_summary);
            moreInfoView = (TextView) alertDialogLayout.findViewById(R.id.kmu_dialog_more_info);
            fullDescriptionView = (TextView) alertDialogLayout.findViewById(R.id.kmu_dialog_full_description);
            cancelButtonView = (Button) alertDialogLayout.findViewById(R.id.kmu_button_cancel);
            okButtonView = (Button) alertDialogLayout.findViewById(R.id.kmu_button_ok);
        }

        /**
         * Text comes from the resource-id getters, so subclasses change wording only by overriding
         * those.
         */
        protected void initializeViews() {
            titleView.setText(getDialogTitleResourceId());
            introView.setText(getDialogIntroResourceId());

            if (mIconResourceId != 0) {
                iconView.setImageResource(mIconResourceId);
            }

            cancelButtonView.setText(getCancelButtonLabelResourceId());
            okButtonView.setText(getOkButtonLabelResourceId());

            if (TextUtils.isEmpty(summary) && TextUtils.isEmpty(fullDescription)) {
                descriptionScrollView.setVisibility(View.GONE);
                return;
            }

            summaryView.setText(Html.fromHtml(summary));

            // Tapping the more-info view swaps it for the full description and also releases the
            // portrait lock.
            if (!TextUtils.isEmpty(fullDescription)) {
                fullDescriptionView.setText(Html.fromHtml(fullDescription));
                moreInfoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unlockOrientation();
                        moreInfoView.setVisibility(View.GONE);
                        fullDescriptionView.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                moreInfoView.setVisibility(View.GONE);
            }

            cancelButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelButtonClicked();
                }
            });

            // The base and required dialogs therefore show a single OK button; only the
            // latest-version subclass makes cancel visible again.
            cancelButtonView.setVisibility(View.GONE);

            okButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOkButtonClicked();
                }
            });
        }

        /**
         * The dialog is shown first and then its window content is replaced with the inflated
         * layout and a custom background, so the builder's own views are not used.
         */
        private void initializeDialog() {
            mAlertDialog = new AlertDialog.Builder(mActivity).create();
            mAlertDialog.show();

            // Back press or an outside touch routes to onDialogCanceled, which by default stores
            // the current version just as OK does.
            mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onDialogCanceled();
                }
            });

            alertDialogWindow = mAlertDialog.getWindow();

            LayoutInflater inflater = LayoutInflater.from(mActivity);
            // Inflated without a parent because the view is attached through the window's
            // setContentView below.
            View alertDialogLayout = inflater.inflate(R.layout.kmu_update_dialog, null);

            bindViews(alertDialogLayout);
            initializeViews();

            alertDialogWindow.setContentView(alertDialogLayout);
            alertDialogWindow.setBackgroundDrawableResource(R.drawable.kmu_material_dialog);
        }

        /**
         * Clearing the flag lets the next show() evaluate the version checks again.
         */
        protected void dismissDialog() {
            mAlertDialog.dismiss();
            mIsVisible = false;
        }

        /**
         * Does nothing when no URL was set; otherwise asks the system to open the URL with an
         * ACTION_VIEW intent.
         */
        protected void initializeUpdate() {
            if (TextUtils.isEmpty(mApplicationUpdateUrl)) {
                return;
            }

            Uri applicationUri = Uri.parse(mApplicationUpdateUrl);
            Intent applicationIntent = new Intent(Intent.ACTION_VIEW, applicationUri);

            mActivity.startActivity(applicationIntent);
        }

        /**
         * Override the method in order to change dialog title.
         *
         * @return {@link android.app.Dialog} title string resource id.
         */
        protected int getDialogTitleResourceId() {
            return R.string.kmu_dialog_title;
        }

        /**
         * Override the method in order to change dialog intro text.
         *
         * @return {@link android.app.Dialog} string resource id to be used as intro text.
         */
        protected int getDialogIntroResourceId() {
            return R.string.kmu_dialog_intro;
        }

        /**
         * Override the method in order to change cancel label.
         *
         * @return {@link android.app.Dialog} cancel button label string resource id.
         */
        protected int getCancelButtonLabelResourceId() {
            return R.string.kmu_button_label_cancel;
        }

        /**
         * Override the method in order to change OK label.
         *
         * @return {@link android.app.Dialog} OK button label string resource id.
         */
        protected int getOkButtonLabelResourceId() {
            return R.string.kmu_button_label_close;
        }

        /**
         * Override the method to customize dialog cancel.
         * <p/>
         * By default, the method stores current application version.
         */
        protected void onDialogCanceled() {
            storeLatestCurrentVersion(mCurrentVersionCode);
        }

        /**
         * Override the method to customize cancel button click.
         * <p/>
         * By default, the method dismisses the dialog.
         */
        protected void onCancelButtonClicked() {
            dismissDialog();
        }

        /**
         * Override the method to customize OK button click.
         * <p/>
         * By default, the method dismisses the dialog and stores current application version.
         */
        protected void onOkButtonClicked() {
            dismissDialog();
            storeLatestCurrentVersion(mCurrentVersionCode);
        }
    }

    /**
     * RequiredVersionUpdateDialogBuilder customizes the {@link android.app.Dialog}
     * by making it non-cancelable and using one-button dialog.
     */
    private class RequiredVersionUpdateDialogBuilder extends UpdateDialogBuilder {

        /**
         * Reuses the base layout and handlers; only the text, the cancelable flag and the OK
         * action differ.
         */
        public RequiredVersionUpdateDialogBuilder(String summary, String fullDescription) {
            super(summary, fullDescription);
        }

        @Override
        public void show() {
            // Applied after super.show() because mAlertDialog only exists once the base has built
            // it; back and outside touches then no longer close it.
            super.show();
            mAlertDialog.setCancelable(false);
        }

        @Override
        protected int getDialogTitleResourceId() {
            return R.string.kmu_dialog_title_required_version;
        }

        @Override
        protected int getDialogIntroResourceId() {
            return R.string.kmu_dialog_intro_required_version;
        }

        @Override
        protected int getCancelButtonLabelResourceId() {
            return R.string.kmu_button_label_close;
        }

        @Override
        protected int getOkButtonLabelResourceId() {
            return R.string.kmu_button_label_update;
        }

        @Override
        protected void onOkButtonClicked() {
            // Unlike the base handler, the dialog is not dismissed and no version is stored, so it
            // stays open after the update intent starts.
            initializeUpdate();
        }
    }

    /**
     * LatestVersionUpdateDialogBuilder customizes the {@link android.app.Dialog}
     * by using two-button dialog.
     */
    private class LatestVersionUpdateDialogBuilder extends UpdateDialogBuilder {

        /**
         * Two-button variant offering a download or declining the offered version.
         */
        public LatestVersionUpdateDialogBuilder(String summary, String fullDescription) {
            super(summary, fullDescription);
        }

        @Override
        protected void initializeViews() {
            super.initializeViews();
            // Undoes the base class hiding the cancel button.
            cancelButtonView.setVisibility(View.VISIBLE);
        }

        @Override
        protected int getDialogTitleResourceId() {
            return R.string.kmu_dialog_title_latest_version;
        }

        @Override
        protected int getDialogIntroResourceId() {
            return R.string.kmu_dialog_intro_latest_version;
        }

        @Override
        protected int getCancelButtonLabelResourceId() {
            return R.string.kmu_button_label_cancel;
        }

        @Override
        protected int getOkButtonLabelResourceId() {
            return R.string.kmu_button_label_download;
        }

        @Override
        protected void onCancelButtonClicked() {
            // Recording the offered code as ignored keeps shouldShowLatestVersionDialog false
            // until a higher latest code is configured; cancelling by back press instead goes
            // through onDialogCanceled and stores the current version.
            dismissDialog();
            storeLatestIgnoredVersion(mLatestVersionCode);
        }

        @Override
        protected void onOkButtonClicked() {
            // Nothing is stored here, so the dialog comes back on a later show() while the
            // installed version still lags.
            dismissDialog();
            initializeUpdate();
        }
    }
}
