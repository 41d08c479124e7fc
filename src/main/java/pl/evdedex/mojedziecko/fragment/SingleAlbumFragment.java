/*
 * Lists the moments of the album passed in as an argument and lets the user share one through
 * Facebook or e-mail. onCreateView requests the moments asynchronously, and they arrive over the
 * bus as MomentsByAlbumLoadedEvent. Sharing runs as a chain. MomentShareEvent stores momentToShare
 * and opens a chooser. For Facebook, a missing login starts one, its result goes through
 * onActivityResult to callbackManager, the callback posts FacebookLoginEvent, and that handler
 * shares the stored moment.
 */
package pl.evdedex.mojedziecko.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.adapter.MomentListAdapter;
import pl.evdedex.mojedziecko.database.DatabaseDataSource;
import pl.evdedex.mojedziecko.event.FacebookLoginEvent;
import pl.evdedex.mojedziecko.event.FacebookLoginRequestEvent;
import pl.evdedex.mojedziecko.event.MomentShareEvent;
import pl.evdedex.mojedziecko.event.MomentsByAlbumLoadedEvent;
import pl.evdedex.mojedziecko.facebook.FacebookService;
import pl.evdedex.mojedziecko.facebook.FacebookUtils;
import pl.evdedex.mojedziecko.model.Album;
import pl.evdedex.mojedziecko.model.FragmentType;
import pl.evdedex.mojedziecko.model.Moment;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.EmailShareHelper;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * The moments of one album under sticky month headers, each shareable through Facebook or e-mail,
 * as MomentsFragment does for all moments.
 */
public class SingleAlbumFragment extends Fragment {

    @Inject EventBus bus;
    @Inject DatabaseDataSource databaseDataSource;
    @Inject LoginManager loginManager;

    /**
     * Read from the arguments in onCreate; newInstance is the way to supply it.
     */
    private Album album;
    private ArrayList<Moment> momentsList;
    private MomentListAdapter adapter;
    private FacebookService facebookService;
    private EmailShareHelper emailShareHelper;
    public CallbackManager callbackManager;
    /**
     * Moment waiting to be shared. It stays set after sharing until the next MomentShareEvent
     * replaces it.
     */
    private Moment momentToShare;

    public static SingleAlbumFragment newInstance(Album album) {
        SingleAlbumFragment fragment = new SingleAlbumFragment();
        Bundle args = new Bundle();
        // Stored in the arguments so the album comes back when the system creates the fragment
        // again.
        args.putSerializable("album_key", album);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
        // Precondition: the fragment was built by newInstance, which sets the album_key argument.
        album = (Album) getArguments().getSerializable("album_key");
        emailShareHelper = new EmailShareHelper(getActivity());
        facebookService = new FacebookService(getActivity());
        // Login results reach this manager through the forwarding in onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        // Registered once per fragment object, in onCreate, rather than once per view.
        loginManager.registerCallback(callbackManager, getFacebookCallBack());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_album, container, false);
        RecyclerView recycleView = view.findViewById(R.id.recycle_view);

        // Paired with unregister in onDestroyView; the handlers use the list and adapter made here.
        bus.register(this);

        momentsList = new ArrayList<>();
        adapter = new MomentListAdapter(momentsList, getActivity());
        recycleView.setHasFixedSize(false);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(adapter);

        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recycleView.addItemDecoration(headersDecor);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        // The moments arrive as MomentsByAlbumLoadedEvent.
        databaseDataSource.getMomentsByAlbumAsync(album.getId());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MomentsByAlbumLoadedEvent event) {
        // The list the adapter holds is refilled in full. An empty album leaves it empty, with no
        // placeholder row.
        momentsList.clear();
        momentsList.addAll(event.getMoments());
        if (!momentsList.isEmpty()) {
            // Trailing placeholder row, as in the list of all moments.
            Moment emptyListItem = new Moment();
            emptyListItem.setIsEmptyItem(true);
            momentsList.add(emptyListItem);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginEvent event) {
        // Acts only on a successful login tagged SINGLE_ALBUM, the tag this fragment's callback
        // puts on its posts, and only while a moment is waiting.
        if (event.isSuccessFull() && event.getFragmentType() == FragmentType.SINGLE_ALBUM && momentToShare != null) {
            facebookService.shareMoment(momentToShare);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginRequestEvent event) {
        // READ and PUBLISH start the matching login from this fragment; any other type does
        // nothing.
        switch (event.getLoginType()) {
            case READ:
                loginManager.logInWithReadPermissions(this, event.getPermissions());
                break;
            case PUBLISH:
                loginManager.logInWithPublishPermissions(this, event.getPermissions());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MomentShareEvent event) {
        // Kept because the Facebook path may need a login round-trip before sharing.
        momentToShare = event.getMoment();
        showShareDialog();
    }

    private void facebookShareMomentAction() {
        // When not logged in, it asks for publish_actions, and sharing waits for the
        // FacebookLoginEvent handler. When logged in, it shares at once.
        if (!FacebookUtils.isLoggedIn()) {
            loginManager.logInWithPublishPermissions(this, Arrays.asList("publish_actions"));
        } else {
            facebookService.shareMoment(momentToShare);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands login results to the Facebook callback manager; without this call the callback
        // from getFacebookCallBack never runs.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns each login outcome into a FacebookLoginEvent on the bus. Cancel and error both post a
     * failure.
     */
    public FacebookCallback<LoginResult> getFacebookCallBack() {
        return new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                bus.post(new FacebookLoginEvent(true, FragmentType.SINGLE_ALBUM));
            }

            @Override
            public void onCancel() {
                bus.post(new FacebookLoginEvent(false, FragmentType.SINGLE_ALBUM));
            }

            @Override
            public void onError(FacebookException error) {
                bus.post(new FacebookLoginEvent(false, FragmentType.SINGLE_ALBUM));
            }
        };
    }

    private void showShareDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.share_title))
                .setItems(getResources().getStringArray(R.array.share_options), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Indexes follow R.array.share_options: 0 is Facebook, 1 is e-mail.
                        switch (which) {
                            case 0:
                                facebookShareMomentAction();
                                // The analytics call runs after the share action. It casts the
                                // host activity to BaseMojeDzieckoActivity for its identifier, so
                                // the host must be of that type.
                                AnalyticsHelper.send(getActivity(), ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(), "Momenty", "Tap - Kliknięcie", "share momentu -> Facebook");
                                break;
                            case 1:
                                emailShareHelper.shareMoment(momentToShare, getString(R.string.email_share_moment_title), getString(R.string.email_share_moment_description));
                                AnalyticsHelper.send(getActivity(), ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(), "Momenty", "Tap - Kliknięcie", "share momentu -> E-mail");
                                break;
                        }
                    }
                })
                .show();
    }
}
