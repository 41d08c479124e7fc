/*
 * Screen that shows one saved moment with its photo, date, description and album, and lets the
 * user edit it or share it by Facebook or e-mail. onCreate binds the views, injects dependencies,
 * registers the Facebook login callback and reads the Moment passed under "moment_key".
 * populateView fills the views from that moment and runs again when an edit comes back. The event
 * bus is registered in onStart and unregistered in onStop, so login events posted by the callback
 * are handled only while the screen is visible. A Facebook share either posts right away or first
 * starts a login, and the share follows from the success event.
 */
package pl.evdedex.mojedziecko;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.evdedex.mojedziecko.database.DatabaseDataSource;
import pl.evdedex.mojedziecko.event.FacebookLoginEvent;
import pl.evdedex.mojedziecko.event.FacebookLoginRequestEvent;
import pl.evdedex.mojedziecko.facebook.FacebookLoginType;
import pl.evdedex.mojedziecko.facebook.FacebookService;
import pl.evdedex.mojedziecko.facebook.FacebookUtils;
import pl.evdedex.mojedziecko.model.EditActionType;
import pl.evdedex.mojedziecko.model.FragmentType;
import pl.evdedex.mojedziecko.model.Moment;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.EmailShareHelper;
import pl.evdedex.mojedziecko.util.Injector;

public class MomentActivity extends BaseMojeDzieckoActivity {

    /**
     * Request code that lets onActivityResult tell the edit screen's result apart from the
     * Facebook login results handed to callbackManager.
     */
    private static final int EDIT_REQUEST = 11;
    /**
     * Receives login results through onActivityResult and passes them to the callback from
     * getFacebookCallBack.
     */
    public CallbackManager callbackManager;
    /**
     * The pattern "dd MMMM" prints the day and the full month name in the default locale, for
     * example 05 March.
     */
    private DateTimeFormatter formatter;
    @BindView(R.id.moment_toolbar)
    Toolbar toolbar;
    @BindView(R.id.moment_photo)
    SimpleDraweeView momentPhoto;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.album_name)
    TextView album;
    @BindView(R.id.share_container)
    LinearLayout shareMoment;
    @Inject
    DatabaseDataSource dataSource;
    @Inject
    LoginManager loginManager;
    @Inject
    EventBus bus;
    /**
     * Null when the intent carried no moment. The share click checks for that case.
     */
    private Moment moment;
    private FacebookService facebookService;
    private EmailShareHelper emailShareHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment);
        // Views are bound first because populateView below writes to them.
        ButterKnife.bind(this);
        // Must come before registerCallback, which uses the injected loginManager.
        Injector.inject(this);
        emailShareHelper = new EmailShareHelper(this);
        facebookService = new FacebookService(this);
        callbackManager = CallbackManager.Factory.create();
        FacebookCallback<LoginResult> facebookCallBack = getFacebookCallBack();
        // Login results reach this callback only after callbackManager.onActivityResult forwards
        // them.
        loginManager.registerCallback(callbackManager, facebookCallBack);

        formatter = DateTimeFormat.forPattern("dd MMMM");

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves moment null and the views empty.
            moment = (Moment) intent.getSerializableExtra("moment_key");

            if (moment != null) {
                populateView();
            }
        }

        initOnClickListeners();
    }

    private void initOnClickListeners() {
        shareMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moment != null) {
                    showShareDialog();
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the register call in onStart, so the bus never holds a stopped activity.
        bus.unregister(this);
    }

    private void populateView() {
        // The photo loads only when a miniature path exists.
        if (!TextUtils.isEmpty(moment.getPathToMiniatureImage())) {
            initializeMomentPhoto(moment.getPathToMiniatureImage());
        }

        toolbar.setTitle(formatter.print(moment.getMomentDate()));

        description.setText(moment.getDescription());

        // Hides the share option for the built-in default moment: the default moment has not been
        // deleted and this description contains the default text. INVISIBLE keeps the layout
        // space.
        if (!settings.isDefaultMomentDeleted()
                && !TextUtils.isEmpty(moment.getDescription())
                && moment.getDescription().contains(getString(R.string.default_moment_description))) {
            shareMoment.setVisibility(View.INVISIBLE);
        }

        // An album id above zero refers to a stored album, and zero or less means none. The name
        // is looked up from the data source each time the view is filled.
        if (moment.getAlbumId() > 0) {
            album.setVisibility(View.VISIBLE);
            String albumName = dataSource.getAlbumById(moment.getAlbumId()).getAlbumName();
            album.setText(getString(R.string.album_name) + " " + albumName);
        } else {
            album.setVisibility(View.INVISIBLE);
        }
    }

    private void initializeMomentPhoto(String pathToMiniatureImage) {
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        if (imageInfo != null) {
                            int width = imageInfo.getWidth();
                            int height = imageInfo.getHeight();
                            // Width over height, so 1200 by 800 gives 1.5 and the view takes on
                            // the photo's proportions.
                            float aspectRatio = (float) width / height;
                            momentPhoto.setAspectRatio(aspectRatio);
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // A failed load hides the view and frees its space.
                        momentPhoto.setVisibility(View.GONE);
                    }
                })
                .setUri(Uri.fromFile(new File(pathToMiniatureImage)))
                .build();

        momentPhoto.setController(draweeController);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_moment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The up arrow logs the action and closes the screen.
            case android.R.id.home:
                AnalyticsHelper.send(this, getIdentifier(), "Momenty", "Tap - Kliknięcie", "powrót do indexu momentów");
                finish();

                return true;
            case R.id.action_edit:
                Intent intent = new Intent(this, EditMomentActivity.class);
                // The moment goes to the edit screen, whose result comes back to onActivityResult
                // under EDIT_REQUEST.
                intent.putExtra("moment_key", moment);

                startActivityForResult(intent, EDIT_REQUEST);
                AnalyticsHelper.send(this, getIdentifier(), "Momenty", "Tap - Kliknięcie", "otwarcie ekranu -> Edycja momentu");

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override protected void onStart() {
        super.onStart();
        bus.register(this);
        // The toolbar becomes the action bar here, so the up arrow enabled below shows on it.
        setSupportActionBar(toolbar);

        // add back arrow to toolbar
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Posted from the login callback. The moment is shared only after a successful login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginEvent event) {
        if (event.isSuccessFull()) {
            facebookService.shareMoment(moment);
        }
    }

    /**
     * Lets other components ask for a read or publish login with given permissions through this
     * activity's login manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginRequestEvent event) {
        FacebookLoginType loginType = event.getLoginType();

        switch (loginType) {
            case READ:
                loginManager.logInWithReadPermissions(this, event.getPermissions());
                break;
            case PUBLISH:
                loginManager.logInWithPublishPermissions(this, event.getPermissions());
                break;
        }
    }

    private void facebookShareMomentAction() {
        // When not logged in, a publish login starts and the share waits for the
        // FacebookLoginEvent handler on success.
        if (!FacebookUtils.isLoggedIn()) {
            List<String> permissions = Arrays.asList("publish_actions");
            loginManager.logInWithPublishPermissions(this, permissions);
        } else {
            facebookService.shareMoment(moment);
        }
    }

    /**
     * Turns each login outcome into a FacebookLoginEvent on the bus: true for success, false for
     * cancel and error, tagged with the moments fragment type.
     */
    public FacebookCallback<LoginResult> getFacebookCallBack() {
        return new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                bus.post(new FacebookLoginEvent(true, FragmentType.MOMENTS));
            }

            @Override
            public void onCancel() {
                bus.post(new FacebookLoginEvent(false, FragmentType.MOMENTS));
            }

            @Override
            public void onError(FacebookException e) {
                bus.post(new FacebookLoginEvent(false, FragmentType.MOMENTS));
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first, which acts only on its own
        // request codes.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == EDIT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // The edit screen reports whether it edited or deleted the moment. EDITED also sends
            // the updated moment back.
            EditActionType performedAction = (EditActionType) data.getSerializableExtra("PERFORMED_ACTION_KEY");
            switch (performedAction) {
                case EDITED:
                    AnalyticsHelper.send(this, getIdentifier(), "Momenty", "Tap - Kliknięcie", "powrót do pojedynczego momentu");
                    moment = (Moment) data.getSerializableExtra("moment_key");

                    if (moment != null) {
                        // Refills the views with the edited moment.
                        populateView();
                    }
                    break;
                case DELETED:
                    AnalyticsHelper.send(this, getIdentifier(), "Momenty", "Tap - Kliknięcie", "powrót do indexu momentów");
                    // The moment is gone, so there is nothing left to show.
                    finish();
                    break;
            }
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Logged after the default back handling has begun finishing the activity.
        AnalyticsHelper.send(MomentActivity.this, getIdentifier(), "Momenty", "Tap - Kliknięcie", "powrót do indexu momentów");
    }

    private void showShareDialog() {
        // The order of items in share_options must match the cases below: index 0 is Facebook and
        // 1 is e-mail.
        String[] shareOptions = getResources().getStringArray(R.array.share_options);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle(getString(R.string.share_title))
                .setItems(shareOptions, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                facebookShareMomentAction();
                                AnalyticsHelper.send(MomentActivity.this, getIdentifier(), "Momenty", "Tap - Kliknięcie", "share momentu -> Facebook");
                                break;
                            case 1:
                                emailShareHelper.shareMoment(moment, getString(R.string.email_share_moment_title), getString(R.string.email_share_moment_description));
                                AnalyticsHelper.send(MomentActivity.this, getIdentifier(), "Momenty", "Tap - Kliknięcie", "share momentu -> E-mail");
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Dialog that offers e-mail only, so index 0 maps to e-mail sharing here.
     */
    private void showNoFBShareDialog() {
        String[] shareOptions = getResources().getStringArray(R.array.no_fb_share_options);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle(getString(R.string.share_title))
                .setItems(shareOptions, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                emailShareHelper.shareMoment(moment, getString(R.string.email_share_moment_title), getString(R.string.email_share_moment_description));
                                AnalyticsHelper.send(MomentActivity.this, getIdentifier(), "Momenty", "Tap - Kliknięcie", "share momentu -> E-mail");
                                break;
                        }
                    }
                }).show();
    }
}
