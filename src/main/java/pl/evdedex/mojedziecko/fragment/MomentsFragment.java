/*
 * Lists saved moments in a RecyclerView with sticky headers, with an optional partner advert row
 * and a trailing empty row, and lets the user share a moment by Facebook or e-mail. Dependencies
 * are injected in onCreate, where a Facebook login callback is also registered; onCreateView binds
 * the view, registers on the event bus and requests the moments asynchronously. Results come back
 * as bus events handled on the main thread: loaded moments rebuild the list, a failed advert load
 * removes the advert row, and a share event opens a choice dialog. Facebook login results reach
 * the CallbackManager through onActivityResult, and the callback posts a login event this same
 * class consumes to finish a pending share.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import pl.evdedex.mojedziecko.event.MomentsCountEvent;
import pl.evdedex.mojedziecko.event.MomentsLoadedEvent;
import pl.evdedex.mojedziecko.event.PartnerAddFailedToLoadEvent;
import pl.evdedex.mojedziecko.facebook.FacebookLoginType;
import pl.evdedex.mojedziecko.facebook.FacebookService;
import pl.evdedex.mojedziecko.facebook.FacebookUtils;
import pl.evdedex.mojedziecko.model.FragmentType;
import pl.evdedex.mojedziecko.model.Moment;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.EmailShareHelper;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.NetworkUtils;

public class MomentsFragment extends Fragment {

    private Unbinder unbinder;

    /**
     * The adapter holds this same list; rows change by mutating it in place and then notifying the
     * adapter, so it cannot be swapped for a new list without also making a new adapter.
     */
    private List<Moment> momentsList;
    private RecyclerView.Adapter adapter;
    @BindView(R.id.recycle_view) RecyclerView recycleView;

    @Inject EventBus bus;
    @Inject DatabaseDataSource databaseDataSource;
    @Inject LoginManager loginManager;
    @Inject SettingsService settings;

    private FacebookService facebookService;
    private EmailShareHelper emailShareHelper;
    /**
     * Receives the login results forwarded from onActivityResult.
     */
    public CallbackManager callbackManager;

    /**
     * Set by the latest share event and kept in a field because the share may finish only after an
     * asynchronous Facebook login.
     */
    private Moment momentToShare;

    /**
     * Position of the advert row: 0 until moments load, then 1, so the advert follows the first
     * moment.
     */
    private int partnerAdvertIndex;

    /**
     * Kept so this exact object can be found and removed when the advert fails to load; contains
     * and remove match it through Moment's equals.
     */
    Moment partnerAdvertMoment;

    public static Fragment newInstance() {
        final Fragment fragment = new MomentsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first, since loginManager is used a few lines below.
        Injector.inject(this);

        emailShareHelper = new EmailShareHelper(getActivity());

        facebookService = new FacebookService(getActivity());

        callbackManager = CallbackManager.Factory.create();
        FacebookCallback<LoginResult> facebookCallBack = getFacebookCallBack();
        // The callback posts a FacebookLoginEvent tagged MOMENTS, which this fragment handles
        // itself.
        loginManager.registerCallback(callbackManager, facebookCallBack);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_moments, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Registered per view and unregistered in onDestroyView, so handlers run only while views
        // exist; it must precede the async load below so the result event is not missed.
        bus.register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        momentsList = new ArrayList<>();
        adapter = new MomentListAdapter((ArrayList<Moment>) momentsList, getActivity());

        recycleView.setHasFixedSize(false);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);

        // The cast requires MomentListAdapter to implement StickyRecyclerHeadersAdapter; the
        // decoration caches headers, so the observer below invalidates them on every full data
        // change.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration((StickyRecyclerHeadersAdapter) adapter);
        recycleView.addItemDecoration(headersDecor);

        // Returns at once; the moments arrive later as a MomentsLoadedEvent.
        databaseDataSource.getAllMomentsAsync();

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        // With a connection, an advert placeholder appears straight away at index 0, as the list
        // is still empty here.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            partnerAdvertMoment = new Moment();
            partnerAdvertMoment.setIsPartnerAdvert(true);
            momentsList.add(partnerAdvertMoment);
            adapter.notifyItemInserted(partnerAdvertIndex);
        }

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMAIN(PartnerAddFailedToLoadEvent partnerAddFailedToLoadEvent) {
        // The guard keeps a repeated failure event, or one arriving after the advert was dropped,
        // from removing anything or sending a wrong notification.
        if (momentsList.contains(partnerAdvertMoment)) {
            momentsList.remove(partnerAdvertMoment);
            adapter.notifyItemRemoved(partnerAdvertIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMAIN(MomentsLoadedEvent momentsLoadedEvent) {

        // Each load rebuilds the list from scratch, which also discards the placeholder added in
        // onCreateView.
        momentsList.clear();
        momentsList.addAll(momentsLoadedEvent.getMoments());

        if (!momentsList.isEmpty()) {

            // Example: with moments A and B loaded, the posted count is 2, taken before extra
            // rows, and the list becomes A, advert, B, empty item.
            this.partnerAdvertIndex = 1;

            final int momentsCount = momentsList.size();
            bus.post(new MomentsCountEvent(momentsCount));

            if (NetworkUtils.isNetworkAvailable(getActivity()) && !momentsList.contains(partnerAdvertMoment)) {

                partnerAdvertMoment = new Moment();
                partnerAdvertMoment.setIsPartnerAdvert(true);

                // With the index at 1 the advert takes the month id of the moment just before it,
                // so it is grouped under that moment's sticky header.
                if (partnerAdvertIndex > 0) {
                    partnerAdvertMoment.setMonthId(momentsList.get(partnerAdvertIndex - 1).getMonthId());
                } else {
                    partnerAdvertMoment.setMonthId(momentsList.get(0).getMonthId());
                }

                momentsList.add(partnerAdvertIndex, partnerAdvertMoment);
                adapter.notifyItemInserted(partnerAdvertIndex);

            }

            // Trailing marker row, added after the real moments only when at least one moment was
            // loaded.
            Moment emptyListItem = new Moment();
            emptyListItem.setIsEmptyItem(true);
            momentsList.add(emptyListItem);
        } else {
            // An empty load still reports a count of zero, and no advert or trailing row is added.
            bus.post(new MomentsCountEvent(0L));
        }

        // Full refresh after the single-item insert above; it also triggers the observer that
        // invalidates the cached headers.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMAIN(FacebookLoginEvent facebookLoginEvent) {
        // Only a successful login started for the moments screen resumes the pending share; events
        // tagged for other screens are ignored.
        if (facebookLoginEvent.isSuccessFull() && facebookLoginEvent.getFragmentType() == FragmentType.MOMENTS) {
            facebookService.shareMoment(momentToShare);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMAIN(FacebookLoginRequestEvent facebookLoginRequestEvent) {
        FacebookLoginType facebookLoginType = facebookLoginRequestEvent.getLoginType();

        // Logins requested elsewhere are started from this fragment, so their results come to its
        // onActivityResult and then to callbackManager.
        switch (facebookLoginType) {
            case READ:
                loginManager.logInWithReadPermissions(this, facebookLoginRequestEvent.getPermissions());
                break;
            case PUBLISH:
                loginManager.logInWithPublishPermissions(this, facebookLoginRequestEvent.getPermissions());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMAIN(MomentShareEvent momentShareEvent) {
        this.momentToShare = momentShareEvent.getMoment();

        showShareDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
        unbinder.unbind();
    }

    private void facebookShareMomentAction() {
        // When logged out this starts a publish login and the share runs later, when the success
        // FacebookLoginEvent arrives; otherwise it shares immediately.
        if (!FacebookUtils.isLoggedIn()) {
            loginManager.logInWithPublishPermissions(this, Arrays.asList("publish_actions"));
        } else {
            facebookService.shareMoment(momentToShare);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the login callback registered in onCreate would never fire.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public FacebookCallback<LoginResult> getFacebookCallBack() {
        FacebookCallback<LoginResult> loginResult = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                bus.post(new FacebookLoginEvent(true, FragmentType.MOMENTS));
            }

            @Override
            public void onCancel() {
                bus.post(new FacebookLoginEvent(false, FragmentType.MOMENTS));
            }

            @Override
            public void onError(FacebookException error) {
                bus.post(new FacebookLoginEvent(false, FragmentType.MOMENTS));
            }
        };
        return loginResult;
    }

    private void showShareDialog() {
        // Item positions map to the switch below: index 0 is Facebook, index 1 is e-mail;
        // reordering share_options changes which action each row runs, and any further entries do
        // nothing.
        final String[] shareOptions = getResources().getStringArray(R.array.share_options);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.share_title))
                .setItems(shareOptions, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                facebookShareMomentAction();
                                AnalyticsHelper.send(getActivity(), ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(), "Momenty", "Tap - Kliknięcie", "share momentu -> Facebook");
                                break;
                            case 1:
                                emailShareHelper.shareMoment(momentToShare, getString(R.string.email_share_moment_title), getString(R.string.email_share_moment_description));
                                AnalyticsHelper.send(getActivity(), ((BaseMojeDzieckoActivity) getActivity()).getIdentifier(), "Momenty", "Tap - Kliknięcie", "share momentu -> E-mail");
                                break;
                        }
                    }
                });
        builder.show();
    }

}
