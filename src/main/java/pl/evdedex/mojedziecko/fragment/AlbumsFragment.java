/*
 * Shows the user's albums in a RecyclerView and drives sharing an album by email or through the
 * Facebook SDK. Data arrives over the EventBus: onCreateView starts an asynchronous album load,
 * and the AlbumsLoadedEvent handler refills the list the adapter wraps. The handler also appends a
 * trailing empty item, and a partner-ad placeholder can be inserted later. An AlbumShareEvent
 * loads that album's moments into shared fields and opens a share dialog. The Facebook path goes
 * from login, through onActivityResult and the callback manager, to a FacebookLoginEvent. From
 * there it either creates a remote album and waits for FacebookAlbumCreatedEvent, or shares the
 * moments directly.
 */
package pl.evdedex.mojedziecko.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.NewAlbumActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.adapter.AlbumListAdapter;
import pl.evdedex.mojedziecko.database.DatabaseDataSource;
import pl.evdedex.mojedziecko.event.AlbumShareEvent;
import pl.evdedex.mojedziecko.event.AlbumsCountEvent;
import pl.evdedex.mojedziecko.event.AlbumsLoadedEvent;
import pl.evdedex.mojedziecko.event.FacebookAlbumCreatedEvent;
import pl.evdedex.mojedziecko.event.FacebookLoginEvent;
import pl.evdedex.mojedziecko.event.FacebookLoginRequestEvent;
import pl.evdedex.mojedziecko.event.PartnerAdLoadedEvent;
import pl.evdedex.mojedziecko.event.PartnerAdReloadedEvent;
import pl.evdedex.mojedziecko.facebook.FacebookService;
import pl.evdedex.mojedziecko.facebook.FacebookUtils;
import pl.evdedex.mojedziecko.model.Album;
import pl.evdedex.mojedziecko.model.FragmentType;
import pl.evdedex.mojedziecko.model.Moment;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.EmailShareHelper;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.NetworkUtils;

public class AlbumsFragment extends Fragment {

    /**
     * This is the same list object handed to AlbumListAdapter, so every change here must be
     * followed by a notify call. Besides real albums it can hold the partner-ad item and a
     * trailing empty item.
     */
    private List<Album> albumsList;
    private RecyclerView.Adapter adapter;
    private EmailShareHelper emailShareHelper;
    private FacebookService facebookService;
    /**
     * The share in progress: set by the AlbumShareEvent handler and read later by the dialog, the
     * Facebook login handler and the album-created handler.
     */
    private ArrayList<Moment> momentsFromAlbum;
    private Album albumToShare;
    /**
     * Decides whether Facebook sharing first creates an album (true) or shares the moments with a
     * null album id (false).
     */
    private boolean albumContainsPhotos = false;

    @Inject EventBus bus;

    /**
     * Receives activity results in onActivityResult and routes them to the login callback
     * registered in onCreateView.
     */
    public CallbackManager callbackManager;
    @Inject LoginManager loginManager;

    @Inject DatabaseDataSource databaseDataSource;
    @Inject SettingsService settings;

    /**
     * One instance per fragment, created in onCreate, so the contains() check in the
     * PartnerAdLoadedEvent handler can find it and stop it being inserted twice.
     */
    private Album partnerAdvertAlbum;

    @BindView(R.id.recycle_view) RecyclerView recycleView;

    private Unbinder unbinder;

    public static Fragment newInstance() {
        return new AlbumsFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields, so bus, loginManager, databaseDataSource and settings are set
        // before onCreateView uses them.
        Injector.inject(this);

        partnerAdvertAlbum = new Album();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_albums, container, false);
        // Binding sets recycleView, which must happen before the RecyclerView setup below. The bus
        // registration that follows pairs with the unregister in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        //Event Bus stuff
        bus.register(this);

        //Integration with ActionBar
        setHasOptionsMenu(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A fresh list and adapter each time the view is created; they stay empty until
        // AlbumsLoadedEvent arrives.
        albumsList = new ArrayList<>();
        adapter = new AlbumListAdapter(albumsList, getActivity());

        recycleView.setHasFixedSize(false);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);

        emailShareHelper = new EmailShareHelper(getActivity());
        facebookService = new FacebookService(getActivity());
        // A new CallbackManager per view. Login results reach the callback only because
        // onActivityResult forwards them here.
        callbackManager = CallbackManager.Factory.create();
        FacebookCallback<LoginResult> callback = getFacebookCallBack();
        loginManager.registerCallback(callbackManager, callback);

        // The result comes back later as an AlbumsLoadedEvent, which reaches this fragment because
        // it registered on the bus above.
        databaseDataSource.getAllAlbumsAsync();

        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_albums, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.new_album_item:
                startNewAlbumActivity();

                // The cast requires the host activity to be a BaseMojeDzieckoActivity; any other
                // host throws ClassCastException.
                AnalyticsHelper.send(
                        getActivity(),
                        ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(),
                        "Momenty",
                        "Tap - Klikni\u0119cie",
                        "otwarcie ekranu -> Album (Nowy)");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the binding sets recycleView back to null, and the fragment stops receiving
        // bus events.
        bus.unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PartnerAdLoadedEvent event) {
        // The ad is only added while a network is available. A later AlbumsLoadedEvent clears the
        // list, ad included, and the ad returns only on the next PartnerAdLoadedEvent. For
        // example, [A, B, empty] becomes [A, ad, B, empty].
        if (NetworkUtils.isNetworkAvailable(getActivity()) && !albumsList.contains(partnerAdvertAlbum)) {
            // second position, or the end of the list when it has no albums yet
            int indexPartnerAd = Math.min(1, albumsList.size());
            partnerAdvertAlbum.setIsPartnerAdvert(true);
            albumsList.add(indexPartnerAd, partnerAdvertAlbum);
            adapter.notifyItemInserted(indexPartnerAd);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PartnerAdReloadedEvent event) {
        // A full refresh makes the adapter rebind every row, the ad row included.
        adapter.notifyDataSetChanged();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final AlbumShareEvent event) {
        albumToShare = event.getAlbum();
        // A direct call whose result is used at once, running on the main thread because of the
        // subscription mode.
        momentsFromAlbum = databaseDataSource.getMomentsByAlbum(albumToShare.getId());
        albumContainsPhotos = false;
        // The loop stops at the first moment with a miniature path; the flag was reset just above
        // so it does not carry over from an earlier album.
        for(Moment moment : momentsFromAlbum) {
            if (moment.getPathToMiniatureImage() != null) {
                albumContainsPhotos = true;
                break;
            }
        }

        // An album with no moments opens no dialog, though the share fields above have already
        // been overwritten.
        if(momentsFromAlbum.size() > 0) {
            showShareDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlbumsLoadedEvent event) {
        // Clearing also drops the previous empty item and any partner-ad item.
        albumsList.clear();
        albumsList.addAll(event.getAlbums());
        // The count is posted before the empty item is added, so it covers real albums only. For
        // example, 3 albums post a count of 3 while the list holds 4 items.
        if (!albumsList.isEmpty()){
            bus.post(new AlbumsCountEvent(albumsList.size()));
            Album emptyItem = new Album();
            emptyItem.setIsEmptyItem(true);
            albumsList.add(emptyItem);
        }else{
            bus.post(new AlbumsCountEvent(0L));
        }

        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginEvent event) {
        // Events tagged with another FragmentType are ignored. The branch below matches the one in
        // facebookShareAlbumAction, using the share state from the last AlbumShareEvent.
        if (event.isSuccessFull() && event.getFragmentType() == FragmentType.ALBUMS) {
            if(albumContainsPhotos) {
                // Sharing continues when FacebookAlbumCreatedEvent delivers the new album's id.
                facebookService.createAlbum(albumToShare.getAlbumName());
            } else {
                facebookService.shareAlbum(momentsFromAlbum, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookAlbumCreatedEvent event) {
        // TextUtils.isEmpty treats both null and "" as failure, which shows the toast instead of
        // sharing.
        if (!TextUtils.isEmpty(event.getFacebookId())) {
            facebookService.shareAlbum(momentsFromAlbum, event.getFacebookId());

        } else {
            Toast.makeText(getActivity(), getString(R.string.msg_album_share_failed), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginRequestEvent event) {
        switch (event.getLoginType()) {
            case READ:
                // Passing this fragment as the caller sends the login result to its
                // onActivityResult.
                loginManager.logInWithReadPermissions(this, event.getPermissions());
                break;
            case PUBLISH:
                loginManager.logInWithPublishPermissions(this, event.getPermissions());
                break;
        }
    }

    private void facebookShareAlbumAction() {
        // When not logged in, this only starts a read-permission login. Sharing resumes when the
        // callback posts a successful FacebookLoginEvent.
        if (!FacebookUtils.isLoggedIn()) {
            List<String> permissionNeeds = Arrays.asList("user_photos");
            loginManager.logInWithReadPermissions(this, permissionNeeds);
        } else {

            if(albumContainsPhotos) {
                facebookService.createAlbum(albumToShare.getAlbumName());
            } else {
                facebookService.shareAlbum(momentsFromAlbum, null);
            }
        }
    }

    private void showNoFBShareDialog() {
        String[] shareActions = getResources().getStringArray(R.array.no_fb_share_options);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder
                .setTitle(getString(R.string.share_title))
                .setItems(shareActions, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the first option, email, does anything; other indices are ignored.
                        if (which == 0) {
                            emailShareHelper.shareAlbum(
                                    momentsFromAlbum,
                                    getString(R.string.email_share_album_title),
                                    getString(R.string.email_share_album_description));

                            AnalyticsHelper.send(
                                    getActivity(),
                                    ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(),
                                    "Momenty",
                                    "Tap - Klikni\u0119cie",
                                    "share albumu -> E-mail");
                        }
                    }
                });
        builder.show();
    }

    private void showShareDialog() {
        String[] shareActions = getResources().getStringArray(R.array.share_options);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder
                .setTitle(getString(R.string.share_title))
                .setItems(shareActions, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The indices follow the order of the share_options array: 0 starts
                        // Facebook sharing, 1 sends by email, and other values do nothing.
                        switch (which) {
                            case 0:
                                facebookShareAlbumAction();

                                AnalyticsHelper.send(
                                        getActivity(),
                                        ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(),
                                        "Momenty",
                                        "Tap - Klikni\u0119cie",
                                        "share albumu -> Facebook");
                                break;
                            case 1:
                                emailShareHelper.shareAlbum(
                                        momentsFromAlbum,
                                        getString(R.string.email_share_album_title),
                                        getString(R.string.email_share_album_description));

                                AnalyticsHelper.send(
                                        getActivity(),
                                        ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(),
                                        "Momenty",
                                        "Tap - Klikni\u0119cie",
                                        "share albumu -> E-mail");
                                break;
                        }
                    }
                });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the login callback would never fire, and no FacebookLoginEvent
        // would be posted.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Success maps to a true FacebookLoginEvent, while cancel and error both map to false. All
     * three are tagged ALBUMS so only this fragment's handler acts on them.
     */
    public FacebookCallback<LoginResult> getFacebookCallBack() {
        return new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                bus.post(new FacebookLoginEvent(true, FragmentType.ALBUMS));
            }

            @Override
            public void onCancel() {
                bus.post(new FacebookLoginEvent(false, FragmentType.ALBUMS));
            }

            @Override
            public void onError(FacebookException error) {
                bus.post(new FacebookLoginEvent(false, FragmentType.ALBUMS));
            }
        };
    }

    private void startNewAlbumActivity() {
        Intent startNewActivity = new Intent(getActivity(), NewAlbumActivity.class);
        // NEW_TASK together with CLEAR_TOP reuses an existing NewAlbumActivity in the task and
        // clears the activities above it instead of stacking a second copy.
        startNewActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startNewActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
