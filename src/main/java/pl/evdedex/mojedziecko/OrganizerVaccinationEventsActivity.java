/*
 * Screen listing vaccination events grouped under headers. The list comes from the injected
 * OrganizerVaccinationService, which seeds default entries from JSON when the store is empty, and
 * is sorted by month and then group id. The event bus links the screen to the rest of the app.
 * Sticky events report a row's more button or a newly added vaccination and open an edit/delete
 * popup or a snackbar. The screen posts ReloadVaccinationNumber after each change so other screens
 * can recount. The fields eventDto and eventId carry the row chosen in the popup handler over to
 * onMenuItemClick.
 */
package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.realm.RealmResults;
import io.realm.Sort;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.evdedex.mojedziecko.adapter.OrganizerVaccinationEventsAdapter;
import pl.evdedex.mojedziecko.dto.VaccinationDto;
import pl.evdedex.mojedziecko.enums.SortFields;
import pl.evdedex.mojedziecko.event.MoreButtonClickedVaccinationEvent;
import pl.evdedex.mojedziecko.event.OnVaccinationAddedEvent;
import pl.evdedex.mojedziecko.event.ReloadVaccinationNumber;
import pl.evdedex.mojedziecko.service.OrganizerVaccinationService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.HeaderUtils;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.view.OrganizerVaccinationViewHolder;

public class OrganizerVaccinationEventsActivity extends BaseMojeDzieckoActivity
        implements PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.vaccination_events)
    RecyclerView vaccinationsRecyclerView;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    EventBus bus;
    @Inject
    OrganizerVaccinationService vaccinationService;

    /**
     * Read from the launching intent; passed on when adding a new vaccination and used as the
     * toolbar title.
     */
    private int categoryId;
    private String categoryName;

    /**
     * Three stages of the same data: the raw query, the query after header rows are generated, and
     * the header query sorted for display.
     */
    private RealmResults<pl.evdedex.mojedziecko.model.organizer.Vaccination> vaccinations;
    private RealmResults<pl.evdedex.mojedziecko.model.organizer.Vaccination> vaccinationsWithHeaders;
    private RealmResults<pl.evdedex.mojedziecko.model.organizer.Vaccination> sortedVaccinations;

    private OrganizerVaccinationEventsAdapter adapter;

    /**
     * Set by the more-button handler and read later when the user picks edit or delete in that
     * popup.
     */
    private VaccinationDto eventDto;
    private long eventId;

    LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_vaccination_events);
        ButterKnife.bind(this);
        Injector.inject(this);

        getIntentExtras();
        // Old header rows are removed before headers are rebuilt, so earlier runs never leave
        // duplicate headers.
        vaccinationService.deleteAllHeaders();
        vaccinations = vaccinationService.findAllVaccinations();
        // An empty store means first use or a wiped store, so the defaults are inserted, the query
        // re-run, and a sticky reload notice posted.
        if (vaccinations.size() == 0) {
            vaccinationService.insertVaccinationsFromJson();
            vaccinations = vaccinationService.findAllVaccinations();
            bus.postSticky(new ReloadVaccinationNumber());
        }

        vaccinationsWithHeaders = HeaderUtils.getVaccinationsWithHeaders(vaccinations, vaccinationService);
        // Sorting by month and then group id keeps each header next to its own entries, e.g. all
        // month-2 rows together, ordered by group.
        sortedVaccinations = vaccinationsWithHeaders.sort(SortFields.MONTH.columnName(), Sort.ASCENDING, SortFields.GROUP_ID.columnName(), Sort.ASCENDING);

        adapter = new OrganizerVaccinationEventsAdapter(this, sortedVaccinations);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        vaccinationsRecyclerView.addItemDecoration(headersDecor);

        // Sticky headers are cached by the decoration, so they are invalidated on every full data
        // change or they would show stale titles.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        initializeRecyclerView(sortedVaccinations, adapter);


        AnalyticsHelper.send(this, getIdentifier(), "Organizer - index Kalendarz Szczepie\u0144", "Tap - Klikni\u0119cie", "nie dotyczy");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens in onStart, so sticky events posted while another screen was in
        // front are delivered as soon as this one becomes visible.
        bus.register(this);
        initializeToolbar();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_with_more_button, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                AnalyticsHelper.send(this, getIdentifier(), "Organizer - czynno\u015bci", "Tap - Klikni\u0119cie", "nie dotyczy");
                return true;
            case R.id.toolbar_more_button:
                // The popup is anchored to the toolbar's more-button view and offers the reset
                // menu, whose choices return through onMenuItemClick.
                View view = findViewById(R.id.toolbar_more_button);
                PopupMenu popup = new PopupMenu(OrganizerVaccinationEventsActivity.this, view);
                popup.setOnMenuItemClickListener(this);
                popup.inflate(R.menu.menu_reset);
                popup.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // Edit sends the event stored by the more-button handler; this case is reached only
            // from the row popup, which sets eventDto first.
            case R.id.item_edit:
                startActivity(OrganizerAddVaccinationActivity.class, eventDto, true);
                return true;
            case R.id.item_delete:
                // The delete is followed by clearing and regenerating header rows, so a header
                // whose group is now empty can be dropped.
                vaccinationService.deleteEvent(eventId);
                vaccinationService.deleteAllHeaders();
                vaccinations = vaccinationService.findAllVaccinations();
                HeaderUtils.getVaccinationsWithHeaders(vaccinations, vaccinationService);
                bus.postSticky(new ReloadVaccinationNumber());
                return true;
            case R.id.item_reset:
                showConfirmationDialog();
                // The reload notice is posted as soon as the dialog opens, not after the user
                // confirms.
                bus.postSticky(new ReloadVaccinationNumber());
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsHelper.send(this, getIdentifier(), "Organizer - czynno\u015bci", "Tap - Klikni\u0119cie", "nie dotyczy");
    }

    @OnClick(R.id.fab)
    public void onFabClick(View view) {
        startActivity(OrganizerAddVaccinationActivity.class, null, false);
    }

    /**
     * Sticky delivery means a click posted just before registration is still handled; removing the
     * event afterwards stops it reopening the popup on the next onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(MoreButtonClickedVaccinationEvent event) {
        if (event != null) {
            eventDto = event.getEvent();
            eventId = event.getEvent().getId();
            PopupMenu popup = new PopupMenu(this, event.getView());
            popup.setOnMenuItemClickListener(this);
            popup.inflate(R.menu.menu_popup_edit_delete);
            popup.show();
            bus.removeStickyEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(OnVaccinationAddedEvent event) {
        // The added vaccination is passed to the snackbar so its action can find and highlight the
        // new row.
        showInfoSnackBar(event.getVaccination());
        bus.removeStickyEvent(event);
        bus.postSticky(new ReloadVaccinationNumber());
    }

    private void showConfirmationDialog() {

        new MaterialDialog.Builder(this)
                .title(R.string.restore_default_vaccination_dialog_title)
                .content(R.string.restore_default_vaccination_dialog_content)
                .positiveText(R.string.restore_default_vaccination_dialog_positive_text)
                .negativeText(R.string.restore_default_vaccination_dialog_negative_text)
                .positiveColorRes(R.color.primary)
                .negativeColorRes(R.color.primary)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        restoreDefaultVaccinations();
                    }
                })
                .show();
    }

    /**
     * Every event is deleted, then the JSON defaults are inserted again, and the query, headers
     * and sort are rebuilt in the same order as in onCreate.
     */
    private void restoreDefaultVaccinations() {
        vaccinationService.deleteAllEvents();
        vaccinationService.insertVaccinationsFromJson();
        vaccinations = vaccinationService.findAllVaccinations();
        vaccinationsWithHeaders = HeaderUtils.getVaccinationsWithHeaders(vaccinations, vaccinationService);
        sortedVaccinations = vaccinationsWithHeaders.sort(SortFields.MONTH.columnName(), Sort.ASCENDING, SortFields.GROUP_ID.columnName(), Sort.ASCENDING);
        initializeRecyclerView(sortedVaccinations, adapter);

    }

    /**
     * Edit mode sends the DTO and an edit flag. Add mode sends only the category id, so the target
     * screen can tell the two apart by which extras are present.
     */
    private void startActivity(Class clazz, VaccinationDto event, boolean isEditMode) {
        Intent intent = new Intent(this, clazz);
        if (isEditMode) {
            intent.putExtra("organizer_event_dto_id", event);
            intent.putExtra("organizer_event_edit_mode", isEditMode);
        } else {
            intent.putExtra("organizer_category_id", categoryId);
        }

        startActivity(intent);
    }

    private void initializeToolbar() {
        toolbar.setTitle(categoryName);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * A new layout manager is made on each call. The adapter is attached only when there are
     * items, so an empty result leaves the list without an adapter.
     */
    private void initializeRecyclerView(RealmResults<pl.evdedex.mojedziecko.model.organizer.Vaccination> items, OrganizerVaccinationEventsAdapter adapter) {
        layoutManager = new LinearLayoutManager(getApplicationContext());
        vaccinationsRecyclerView.setLayoutManager(layoutManager);
        if (!items.isEmpty()) {

            vaccinationsRecyclerView.setAdapter(adapter);
        }
    }

    private void showInfoSnackBar(pl.evdedex.mojedziecko.model.organizer.Vaccination vaccination) {
        final pl.evdedex.mojedziecko.model.organizer.Vaccination event = vaccination;
        // 6000 is a custom duration in milliseconds, about six seconds, instead of a Snackbar
        // length constant.
        Snackbar.make(container, R.string.snack_bar_vaccination_added_text, 6000)
                .setAction(R.string.snack_bar_show_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showHighlightedEvent(event);
                    }
                }).show();
    }

    /**
     * The new vaccination is found by a linear scan comparing ids. The list scrolls so that row
     * sits 100 px from the top, and after 300 ms its holder is animated, giving the scroll time to
     * lay out the row. If no id matches, nothing happens.
     */
    private void showHighlightedEvent(pl.evdedex.mojedziecko.model.organizer.Vaccination vaccination) {
        if (vaccination != null) {
            for (int i = 0; i < sortedVaccinations.size(); i++) {
                if (sortedVaccinations.get(i).getId() == vaccination.getId()) {
                    layoutManager.scrollToPositionWithOffset(i, 100);
                    Handler handler = new Handler();
                    final int position = i;
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            OrganizerVaccinationViewHolder holder = (OrganizerVaccinationViewHolder) vaccinationsRecyclerView.findViewHolderForAdapterPosition(position);
                            holder.animateBackground();
                        }
                    }, 300);
                    return;
                }
            }
        }
    }

    /**
     * A missing category id falls back to 0, and a missing name leaves categoryName null.
     */
    private void getIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.categoryId = intent.getIntExtra("organizer_category_id", 0);
            this.categoryName = intent.getStringExtra("organizer_category_name");
        }
    }

}
