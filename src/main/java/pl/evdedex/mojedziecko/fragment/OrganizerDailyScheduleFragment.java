/*
 * Builds the organizer's daily plan: a date-ordered list of every user event under sticky day
 * headers, with an empty-day row for today when needed and, while a network connection exists,
 * advert rows at both ends. loadEvents rebuilds the shared events list in place and tells the
 * adapter, which holds that same list, to redraw. Five of the bus handlers just call it again. The
 * popup, empty-day and advert-removal events are sticky and are removed from the bus once handled.
 * Editing or deleting takes two steps: the more-button event stores selectedEvent, then
 * onMenuItemClick acts on it.
 */
package pl.evdedex.mojedziecko.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.evdedex.mojedziecko.OrganizerCategoryEventsActivity;
import pl.evdedex.mojedziecko.OrganizerFabCategoriesActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.adapter.OrganizerDailyScheduleEventsAdapter;
import pl.evdedex.mojedziecko.event.CheckBoxCheckedEvent;
import pl.evdedex.mojedziecko.event.MoreButtonDailyScheduleClickedEvent;
import pl.evdedex.mojedziecko.event.OrganizerDailyScheduleEmptyDayClicked;
import pl.evdedex.mojedziecko.event.ReloadAllDailyScheduleEvents;
import pl.evdedex.mojedziecko.event.ReloadDailyScheduleEventNotification;
import pl.evdedex.mojedziecko.event.ReloadDailyScheduleEvents;
import pl.evdedex.mojedziecko.event.ReloadEvents;
import pl.evdedex.mojedziecko.event.RemoveDailyScheduleAdvertEvent;
import pl.evdedex.mojedziecko.event.RemoveDailySchedulePartnerAdvertEvent;
import pl.evdedex.mojedziecko.event.ScrollToCurrentDayEvent;
import pl.evdedex.mojedziecko.model.organizer.EventNotification;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.service.OrganizerEventService;
import pl.evdedex.mojedziecko.service.OrganizerNotificationService;
import pl.evdedex.mojedziecko.util.EventConverterToDto;
import pl.evdedex.mojedziecko.util.HeaderUtils;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.util.NetworkUtils;

/**
 * Organizer tab "plan dnia": every event of every category by date under a header per day, with a
 * row for today when today has no entry. Opens scrolled to today.
 */
public class OrganizerDailyScheduleFragment extends Fragment implements PopupMenu.OnMenuItemClickListener {

    @Inject
    EventBus bus;

    @Inject
    OrganizerEventService eventService;

    @Inject
    OrganizerNotificationService notificationService;

    /**
     * Created once per view and afterwards only cleared and refilled, because the adapter was
     * given this same instance.
     */
    private ArrayList<UserEvent> events;
    private OrganizerDailyScheduleEventsAdapter adapter;
    /**
     * Kept so that scrollToCurrentDay can scroll to today's row by position.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Row whose more button opened the current popup; onMenuItemClick reads it later.
     */
    private UserEvent selectedEvent;

    // Set once an advert row failed to load; the row is then not added again.
    private boolean isAdvertRemoved;
    /**
     * Same rule for the partner advert row at the end. Both flags are fields of the fragment, so
     * they outlast the view being created again.
     */
    private boolean isPartnerAdvertRemoved;

    public static Fragment newInstance() {
        return new OrganizerDailyScheduleFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_organizer_daily_schedule, container, false);
        RecyclerView eventsRecyclerView = (RecyclerView) rootView.findViewById(R.id.daily_schedule_events);

        events = new ArrayList<>();
        adapter = new OrganizerDailyScheduleEventsAdapter(getActivity(), events);
        layoutManager = new LinearLayoutManager(getActivity());
        eventsRecyclerView.setLayoutManager(layoutManager);
        eventsRecyclerView.setAdapter(adapter);

        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        eventsRecyclerView.addItemDecoration(headersDecor);
        // The decoration caches header views, so they are dropped whenever the list changes.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        // Loads before scrolling, since scrollToCurrentDay searches the rows that loadEvents has
        // just built.
        loadEvents();
        scrollToCurrentDay();

        // Registered for the life of the view, after the list exists: sticky reloads are
        // delivered at once.
        bus.register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_edit:
                // The category's add screen is reused in edit mode. It gets the event as a DTO and
                // a flag saying it was opened from this popup.
                Intent intent = new Intent(getActivity(), OrganizerCategoryEventsActivity.getAddActivityClass(selectedEvent.getCategoryId()));
                intent.putExtra("organizer_category_id", selectedEvent.getCategoryId());
                intent.putExtra("organizer_category_name", selectedEvent.getCategoryName());
                intent.putExtra("organizer_event_dto_id", EventConverterToDto.convertUserEventToDto(selectedEvent));
                intent.putExtra("organizer_event_edit_mode", true);
                intent.putExtra("organizer_daily_schedule_event_opened_from_more_button", true);
                startActivity(intent);
                return true;
            case R.id.item_delete:
                // The event's reminder goes with it; ReloadEvents also refreshes the category
                // counts.
                EventNotification notification = notificationService.findNotificationByEventId(selectedEvent.getId());
                if (notification != null) {
                    notificationService.delete(notification);
                }
                eventService.delete(selectedEvent.getId());
                // Posted non-sticky, so only subscribers registered now receive it; this
                // fragment's own ReloadEvents handler rebuilds the list.
                bus.post(new ReloadEvents());
                return true;
            default:
                // Any other menu item is reported as not handled.
                return false;
        }
    }

    /**
     * This handler and the ReloadAll, ReloadEvents and ReloadDailyScheduleEvents handlers rebuild
     * the whole list. Being sticky, a post made while no view existed is delivered when
     * onCreateView registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ReloadDailyScheduleEventNotification event) {
        loadEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScrollToCurrentDayEvent event) {
        // Not sticky, so it only acts on a view that already exists.
        scrollToCurrentDay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ReloadAllDailyScheduleEvents event) {
        loadEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ReloadEvents event) {
        loadEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ReloadDailyScheduleEvents event) {
        loadEvents();
    }

    /**
     * Sticky, so it is removed once used; otherwise the popup would open again on the next start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(MoreButtonDailyScheduleClickedEvent event) {
        // Stored before the popup opens, because the menu callback only learns which item was
        // chosen, not which row.
        selectedEvent = event.getEvent();
        PopupMenu popup = new PopupMenu(getActivity(), event.getView());
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.menu_popup_edit_delete);
        popup.show();
        bus.removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(OrganizerDailyScheduleEmptyDayClicked event) {
        // Removed before the activity starts, so the sticky event does not open the screen again
        // at the next registration.
        bus.removeStickyEvent(event);
        startActivity(new Intent(getActivity(), OrganizerFabCategoriesActivity.class));
    }

    /**
     * A ticked row changes its colours, so the list is drawn again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(CheckBoxCheckedEvent event) {
        // This event is posted sticky by OrganizerEventCheckBoxListener whenever a row's checkbox
        // changes.
        loadEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(RemoveDailySchedulePartnerAdvertEvent event) {
        // true selects the partner advert. The flag it sets keeps that row out of every later
        // reload.
        removeAdvertRows(true);
        bus.removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(RemoveDailyScheduleAdvertEvent event) {
        removeAdvertRows(false);
        bus.removeStickyEvent(event);
    }

    /**
     * All events sorted by date; when none falls on today, an empty-day row stands for today.
     */
    private void loadEvents() {
        // Refills the list the adapter holds rather than replacing it.
        events.clear();
        events.addAll(eventService.findAllEvents());

        // Today counts as covered when any event's HeaderUtils id equals today's id.
        // scrollToCurrentDay uses the same test to find the row.
        boolean hasTodayEvent = false;
        for (UserEvent userEvent : events) {
            if (HeaderUtils.getEventId(userEvent).equals(HeaderUtils.getCurrentDayId())) {
                hasTodayEvent = true;
                break;
            }
        }
        if (!hasTodayEvent) {
            // The placeholder is dated now, so sorting places it among the other rows by date and
            // time.
            events.add(new UserEvent.Builder().eventDate(new Date()).isEmptyDay(true).build());
        }

        // Sorts by event date, earliest first, so the headers come out in date order. Rows with
        // equal dates keep their order, as Collections.sort is stable.
        Collections.sort(events, new Comparator<UserEvent>() {
            @Override
            public int compare(UserEvent lhs, UserEvent rhs) {
                return lhs.getEventDate().compareTo(rhs.getEventDate());
            }
        });
        // Added after sorting, so the advert rows stay at the ends instead of being moved by date.
        addAdvertRows();
        adapter.notifyDataSetChanged();
    }

    /**
     * With a connection, an advert row goes to the top and a partner advert row to the end. Each
     * takes the date of its neighbour, so it sits under that day's header.
     */
    private void addAdvertRows() {
        // Without a network, no advert rows are added on this load.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        // The list is never empty here: either an event already matched today or loadEvents added
        // today's row. Both dates are read before any insert. For rows on days A through B, the
        // advert row gets A and the partner advert row gets B.
        Date firstDate = events.get(0).getEventDate();
        Date lastDate = events.get(events.size() - 1).getEventDate();
        if (!isAdvertRemoved) {
            events.add(0, new UserEvent.Builder().eventDate(firstDate).isAdvert(true).build());
        }
        if (!isPartnerAdvertRemoved) {
            events.add(new UserEvent.Builder().eventDate(lastDate).isPartnerAdvert(true).build());
        }
    }

    /**
     * Scrolls the first row matching today's id to the top. When no row matches, the scroll
     * position is left unchanged.
     */
    private void scrollToCurrentDay() {
        String currentDayId = HeaderUtils.getCurrentDayId();
        for (int i = 0; i < events.size(); i++) {
            if (HeaderUtils.getEventId(events.get(i)).equals(currentDayId)) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    /**
     * Sets the flag first so later loads skip this row, then drops any such rows already in the
     * list.
     */
    private void removeAdvertRows(boolean partnerAdvert) {
        if (partnerAdvert) {
            isPartnerAdvertRemoved = true;
        } else {
            isAdvertRemoved = true;
        }
        // The iterator's remove lets rows be dropped while walking the list without a
        // ConcurrentModificationException.
        Iterator<UserEvent> iterator = events.iterator();
        while (iterator.hasNext()) {
            UserEvent userEvent = iterator.next();
            if (partnerAdvert ? userEvent.isPartnerAdvert() : userEvent.isAdvert()) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }
}
