/*
 * Lists the stored events of one category, chosen by intent extras, as rows grouped under headers
 * by HeaderUtils, with advert rows at both ends when a network is available. The events list is
 * owned here and shared with the adapter, so every reload clears and refills it in place and then
 * notifies the adapter. Bus events drive most actions. Reload events rebuild the list, a
 * more-button event stores the row and opens an edit and delete popup, and advert-removal events
 * drop advert rows for this screen's lifetime. Add and edit both open the category's own entry
 * screen, picked by getAddActivityClass.
 */
package pl.evdedex.mojedziecko;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.evdedex.mojedziecko.adapter.OrganizerCategoryEventsAdapter;
import pl.evdedex.mojedziecko.event.CheckBoxCheckedEvent;
import pl.evdedex.mojedziecko.event.MoreButtonClickedEvent;
import pl.evdedex.mojedziecko.event.OrganizerEmptyDayClicked;
import pl.evdedex.mojedziecko.event.ReloadAllEvents;
import pl.evdedex.mojedziecko.event.ReloadCategoryEvents;
import pl.evdedex.mojedziecko.event.ReloadEvents;
import pl.evdedex.mojedziecko.event.RemoveAdvertEvent;
import pl.evdedex.mojedziecko.event.RemovePartnerAdvertEvent;
import pl.evdedex.mojedziecko.model.organizer.EventNotification;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.service.OrganizerNotificationService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.EventConverterToDto;
import pl.evdedex.mojedziecko.util.HeaderUtils;
import pl.evdedex.mojedziecko.util.NetworkUtils;

/**
 * Events of one category under month and week headers, with a row for today when today has no
 * entry. Rows can be ticked as done, edited or deleted from their popup, and the FAB adds one.
 */
public class OrganizerCategoryEventsActivity extends BaseMojeDzieckoActivity
        implements PopupMenu.OnMenuItemClickListener {

    @Inject
    OrganizerEventService eventService;

    @Inject
    OrganizerNotificationService notificationService;

    private RecyclerView eventsRecyclerView;
    private Toolbar toolbar;

    /**
     * Read from the intent in getIntentExtras. loadEvents and getAddActivityClass both work from
     * this id.
     */
    private int categoryId;
    private String categoryName;

    /**
     * The adapter holds this same list, so it is mutated in place and not reassigned.
     */
    private ArrayList<UserEvent> events;
    private OrganizerCategoryEventsAdapter adapter;

    /**
     * Set by the more-button event before the popup shows, then read by onMenuItemClick when an
     * item is picked.
     */
    private UserEvent selectedEvent;

    // Set once an advert row failed to load; the row is then not added again on this screen.
    private boolean isAdvertRemoved;
    private boolean isPartnerAdvertRemoved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organizer_category_events);
        eventsRecyclerView = (RecyclerView) findViewById(R.id.category_events);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Extras are read before loadEvents, which queries by categoryId.
        getIntentExtras();

        events = new ArrayList<>();
        // The adapter starts on the empty list, and loadEvents then fills it.
        adapter = new OrganizerCategoryEventsAdapter(this, events);
        eventsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        eventsRecyclerView.setAdapter(adapter);
        loadEvents();

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddActivity();
            }
        });

        // Sent once per creation, with the category name from the intent in the label.
        AnalyticsHelper.send(this, getIdentifier(), "Organizer - index " + categoryName, "Tap - Klikni\u0119cie", "nie dotyczy");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered while visible: sticky reloads posted by the add and edit screens arrive on
        // return.
        bus.register(this);
        initializeToolbar();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bus.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnalyticsHelper.send(this, getIdentifier(), "Organizer - czynno\u015bci", "Tap - Klikni\u0119cie", "nie dotyczy");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_edit:
                startEditActivity(selectedEvent);
                return true;
            case R.id.item_delete:
                // The list refreshes through the sticky ReloadAllEvents that deleteEvent posts,
                // which this registered screen receives at once.
                deleteEvent(selectedEvent.getId());
                return true;
            default:
                return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ReloadAllEvents event) {
        // The entry screens post this after an insert or delete. Arriving on return, it rebuilds
        // the list.
        loadEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ReloadEvents event) {
        loadEvents();
    }

    /**
     * POSTING runs the reload on whichever thread posted the event, which need not be the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEventMainThread(ReloadCategoryEvents event) {
        loadEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(RemovePartnerAdvertEvent event) {
        // true selects partner advert rows. The flag set inside keeps later reloads from adding
        // them back.
        removeAdvertRows(true);
        bus.removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(RemoveAdvertEvent event) {
        removeAdvertRows(false);
        bus.removeStickyEvent(event);
    }

    /**
     * A ticked row changes its colours, so the list is drawn again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEventMainThread(CheckBoxCheckedEvent event) {
        loadEvents();
    }

    /**
     * Sticky, so it is removed once used; otherwise the popup would open again on the next start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(MoreButtonClickedEvent event) {
        selectedEvent = event.getEvent();
        // The popup anchors to the view carried by the event, and its item clicks come back to
        // onMenuItemClick here.
        PopupMenu popup = new PopupMenu(this, event.getView());
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.menu_popup_edit_delete);
        popup.show();
        bus.removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(OrganizerEmptyDayClicked event) {
        // The sticky event is removed before leaving, so returning to this screen does not open
        // the add screen again.
        bus.removeStickyEvent(event);
        startAddActivity();
    }

    private void loadEvents() {
        events.clear();
        // Every reload starts from an empty list, so rows never pile up across reloads.
        events.addAll(HeaderUtils.getEventsWithHeaders(eventService.findAllCategoryEvents(categoryId)));
        addAdvertRows();
        adapter.notifyDataSetChanged();
    }

    /**
     * With a connection, an advert row goes to the top and a partner advert row to the end.
     */
    private void addAdvertRows() {
        // Offline, no advert rows are added. On a later reload with a connection they appear,
        // unless their removed flag is set.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        if (!isAdvertRemoved) {
            // Index 0 puts the advert above the first header. With five header and event rows and
            // both adverts, the advert is row 0 and the partner advert is row 6.
            events.add(0, new UserEvent.Builder().isAdvert(true).build());
        }
        if (!isPartnerAdvertRemoved) {
            events.add(new UserEvent.Builder().isPartnerAdvert(true).build());
        }
    }

    private void removeAdvertRows(boolean partnerAdvert) {
        if (partnerAdvert) {
            isPartnerAdvertRemoved = true;
        } else {
            isAdvertRemoved = true;
        }
        // The iterator's own remove is used because removing through the list while iterating
        // would throw ConcurrentModificationException. Every matching row goes, not just the
        // first.
        Iterator<UserEvent> iterator = events.iterator();
        while (iterator.hasNext()) {
            UserEvent userEvent = iterator.next();
            if (partnerAdvert ? userEvent.isPartnerAdvert() : userEvent.isAdvert()) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The event's reminder goes with it. The sticky reload reaches this screen and the organizer
     * tabs.
     */
    private void deleteEvent(long eventId) {
        // The reminder is looked up and deleted before the event itself.
        EventNotification notification = notificationService.findNotificationByEventId(eventId);
        if (notification != null) {
            notificationService.delete(notification);
        }
        eventService.delete(eventId);
        bus.postSticky(new ReloadAllEvents());
    }

    private void startAddActivity() {
        // The extras use the keys the entry screens read. The bottle screen, for one, takes the
        // category-index flag as both its FAB flag and its more-button flag.
        Intent intent = new Intent(this, getAddActivityClass(categoryId));
        intent.putExtra("organizer_category_id", categoryId);
        intent.putExtra("organizer_category_name", categoryName);
        intent.putExtra("organizer_event_opened_from_category_index", true);
        startActivity(intent);
    }

    private void startEditActivity(UserEvent event) {
        Intent intent = new Intent(this, getAddActivityClass(event.getCategoryId()));
        intent.putExtra("organizer_category_id", event.getCategoryId());
        intent.putExtra("organizer_category_name", event.getCategoryName());
        // The edit screen reads this dto under the same key and fills its fields from it.
        intent.putExtra("organizer_event_dto_id", EventConverterToDto.convertUserEventToDto(event));
        intent.putExtra("organizer_event_edit_mode", true);
        intent.putExtra("organizer_event_opened_from_category_index", true);
        startActivity(intent);
    }

    /**
     * The add and edit screen of each category id (1 to 10).
     */
    public static Class getAddActivityClass(int categoryId) {
        // For example, id 3 gives OrganizerAddBottleActivity. Id 10, 0 or any id outside 1 to 9
        // falls to the default.
        switch (categoryId) {
            case 1:
                return OrganizerAddBreastFeedingActivity.class;
            case 2:
                return OrganizerAddMilkRecoveryActivity.class;
            case 3:
                return OrganizerAddBottleActivity.class;
            case 4:
                return OrganizerAddFoodActivity.class;
            case 5:
                return OrganizerAddDrinkActivity.class;
            case 6:
                return OrganizerAddNappyActivity.class;
            case 7:
                return OrganizerAddSleepActivity.class;
            case 8:
                return OrganizerAddMedicineActivity.class;
            case 9:
                return OrganizerAddTemperatureActivity.class;
            default:
                return OrganizerAddMedicalVisitActivity.class;
        }
    }

    private void initializeToolbar() {
        // The toolbar is set as the action bar before getSupportActionBar is asked for it to show
        // the up button.
        toolbar.setTitle(categoryName);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void getIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing id gives 0 and a missing name gives null.
            this.categoryId = intent.getIntExtra("organizer_category_id", 0);
            this.categoryName = intent.getStringExtra("organizer_category_name");
        }
    }
}
