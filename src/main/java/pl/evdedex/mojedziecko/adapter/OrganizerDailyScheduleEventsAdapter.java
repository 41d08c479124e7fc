/*
 * Each UserEvent is classified into an empty-day row, an advert row, a partner advert row, or one
 * of two event row types split by category number. Only the event rows are bound here. Their
 * holder fills them, and the adapter attaches a tick-box listener and a "more" button that posts a
 * sticky MoreButtonDailyScheduleClickedEvent. As a StickyRecyclerHeadersAdapter, it lets the
 * header library call getHeaderId for each row and draw one header per run of equal ids. The
 * header is created by onCreateHeaderViewHolder and given the day name of that row's date by
 * onBindHeaderViewHolder. For a day's header to appear once, the list must keep a day's rows next
 * to each other.
 */
package pl.evdedex.mojedziecko.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.event.MoreButtonDailyScheduleClickedEvent;
import pl.evdedex.mojedziecko.event.OrganizerDailyScheduleEmptyDayViewHolder;
import pl.evdedex.mojedziecko.listener.OrganizerEventCheckBoxListener;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.util.HeaderUtils;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.view.OrganizerDailyScheduleAdvertViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerDailyScheduleEventsViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerDailySchedulePartnerAdvertViewHolder;

/**
 * All organizer events sorted by date, with a sticky header per day, the empty-today row and the
 * advert rows the owner adds. The
 * list is kept, not copied; the owner refills it and notifies.
 */
public class OrganizerDailyScheduleEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_EVENT and TYPE_EVENT_WITH_REMINDER both fall to the default branch of
     * onCreateViewHolder.
     */
    private static final int TYPE_EVENT = 1;
    private static final int TYPE_EMPTY_DAY = 2;
    // Rows of categories 8 to 10 show a reminder; the holder hides those views for the other
    // categories and never shows them again, so the two kinds of row are not recycled into each
    // other.
    private static final int TYPE_EVENT_WITH_REMINDER = 3;
    private static final int TYPE_ADVERT = 4;
    private static final int TYPE_PARTNER_ADVERT = 5;
    /**
     * Pattern letters: EEEE is the full weekday name, d the day of month without padding, MMMM the
     * full month name, yyyy the year.
     */
    private static final String DAY_HEADER_PATTERN = "EEEE, d MMMM yyyy";

    @Inject
    EventBus bus;

    private Activity activity;
    private ArrayList<UserEvent> events;

    public OrganizerDailyScheduleEventsAdapter(Activity activity, ArrayList<UserEvent> events) {
        Injector.inject(this);
        this.activity = activity;
        this.events = events;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_EMPTY_DAY:
                return new OrganizerDailyScheduleEmptyDayViewHolder(inflater.inflate(R.layout.view_organizer_daily_schedule_empty_day, parent, false));
            case TYPE_ADVERT:
                return new OrganizerDailyScheduleAdvertViewHolder(inflater.inflate(R.layout.view_organizer_advert, parent, false));
            case TYPE_PARTNER_ADVERT:
                return new OrganizerDailySchedulePartnerAdvertViewHolder(inflater.inflate(R.layout.view_organizer_partner_advert, parent, false));
            default:
                // Both event types use the same layout and holder. The two ids only keep their
                // recycled pools apart.
                return new OrganizerDailyScheduleEventsViewHolder(inflater.inflate(R.layout.view_organizer_daily_schedule_event, parent, false), activity, activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty-day and advert rows keep what their holders set when they were created.
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_EVENT || viewType == TYPE_EVENT_WITH_REMINDER) {
            final UserEvent event = events.get(position);
            OrganizerDailyScheduleEventsViewHolder h = (OrganizerDailyScheduleEventsViewHolder) holder;
            // Detached first, so that setting the state of a recycled row does not write it to
            // the database.
            h.checkBox.setOnCheckedChangeListener(null);
            h.populateView(event);
            h.checkBox.setOnCheckedChangeListener(new OrganizerEventCheckBoxListener(event));
            h.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sticky post keeps the latest MoreButtonDailyScheduleClickedEvent for
                    // subscribers that register after the tap.
                    bus.postSticky(new MoreButtonDailyScheduleClickedEvent(event, view));
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        UserEvent event = events.get(position);
        if (event.isEmptyDay()) {
            return TYPE_EMPTY_DAY;
        }
        if (event.isAdvert()) {
            return TYPE_ADVERT;
        }
        if (event.isPartnerAdvert()) {
            return TYPE_PARTNER_ADVERT;
        }
        // A category id of 8 or more selects the reminder type. For example, 7 gives TYPE_EVENT
        // and 9 gives TYPE_EVENT_WITH_REMINDER.
        return event.getCategoryId() >= 8 ? TYPE_EVENT_WITH_REMINDER : TYPE_EVENT;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * Rows of one day share the header id built from the day (HeaderUtils.getEventId).
     */
    @Override
    public long getHeaderId(int position) {
        // HeaderUtils.getEventId must return digits that fit in a long. Otherwise parseLong throws
        // NumberFormatException. Advert and empty-day rows also get an id, so they sit under a day
        // header.
        return Long.parseLong(HeaderUtils.getEventId(events.get(position)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_organizer_daily_schedule_day_header, parent, false);
        return new DayHeaderViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header shows the date of the row at the position the library passes, which belongs
        // to the group that header stands for.
        DateTime day = new DateTime(events.get(position).getEventDate());
        ((DayHeaderViewHolder) holder).name.setText(HeaderUtils.getDayHeaderName(day, DAY_HEADER_PATTERN));
    }

    static class DayHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        DayHeaderViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.header_name);
        }
    }
}
