/*
 * Each position is classified from the flags on its UserEvent, and that type selects both the
 * layout and the holder. Binding handles only two kinds of row. Header rows show the UserEvent's
 * name as their text. Event rows get their content from the holder's populateView, a tick-box
 * listener tied to that event, and a "more" button that posts a sticky MoreButtonClickedEvent.
 * Empty-day and advert holders are created here but not bound here.
 */
package pl.evdedex.mojedziecko.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.event.MoreButtonClickedEvent;
import pl.evdedex.mojedziecko.listener.OrganizerEventCheckBoxListener;
import pl.evdedex.mojedziecko.model.organizer.UserEvent;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.view.OrganizerAdvertViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerCategoryEmptyDayViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerCategoryEventsViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerPartnerAdvertViewHolder;

/**
 * Events of one category as built by HeaderUtils.getEventsWithHeaders: month and week header rows,
 * the empty-today row and the events, plus the advert rows the owner adds. The list is kept, not copied; the owner refills it and
 * notifies.
 */
public class OrganizerCategoryEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_EVENT is also the fallback in onCreateViewHolder, so any type not listed gets an event
     * row.
     */
    private static final int TYPE_EVENT = 1;
    private static final int TYPE_MONTH_HEADER = 2;
    private static final int TYPE_WEEK_HEADER = 3;
    private static final int TYPE_EMPTY_DAY = 4;
    private static final int TYPE_ADVERT = 5;
    private static final int TYPE_PARTNER_ADVERT = 6;

    /**
     * Injected in the constructor and used only for the sticky "more" posts.
     */
    @Inject
    EventBus bus;

    private Activity activity;
    private ArrayList<UserEvent> events;

    public OrganizerCategoryEventsAdapter(Activity activity, ArrayList<UserEvent> events) {
        Injector.inject(this);
        this.activity = activity;
        this.events = events;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_MONTH_HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.view_organizer_month_header, parent, false));
            case TYPE_WEEK_HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.view_organizer_week_header, parent, false));
            case TYPE_EMPTY_DAY:
                return new OrganizerCategoryEmptyDayViewHolder(inflater.inflate(R.layout.view_organizer_category_empty_day, parent, false));
            case TYPE_ADVERT:
                return new OrganizerAdvertViewHolder(inflater.inflate(R.layout.view_organizer_advert, parent, false));
            case TYPE_PARTNER_ADVERT:
                return new OrganizerPartnerAdvertViewHolder(inflater.inflate(R.layout.view_organizer_partner_advert, parent, false));
            default:
                return new OrganizerCategoryEventsViewHolder(inflater.inflate(R.layout.view_organizer_category_event, parent, false), activity, activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read for every row type, including adverts. For header rows the event's name is the
        // header text.
        final UserEvent event = events.get(position);
        switch (holder.getItemViewType()) {
            case TYPE_MONTH_HEADER:
            case TYPE_WEEK_HEADER:
                ((HeaderViewHolder) holder).name.setText(event.getName());
                break;
            case TYPE_EVENT:
                OrganizerCategoryEventsViewHolder h = (OrganizerCategoryEventsViewHolder) holder;
                // Detached first, so that setting the state of a recycled row does not write it
                // to the database.
                h.checkBox.setOnCheckedChangeListener(null);
                h.populateView(event);
                // A new listener is tied to this row's event, so a recycled row records ticks
                // against the event it shows now.
                h.checkBox.setOnCheckedChangeListener(new OrganizerEventCheckBoxListener(event));
                h.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // postSticky keeps the last MoreButtonClickedEvent in the bus, so a
                        // subscriber that registers after the tap still receives it, together with
                        // the tapped view.
                        bus.postSticky(new MoreButtonClickedEvent(event, view));
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        UserEvent event = events.get(position);
        // The checks run in a fixed order: month header, week header, empty day, advert, partner
        // advert. An item with several flags takes the first match.
        if (event.isMonthHeader()) {
            return TYPE_MONTH_HEADER;
        }
        if (event.isWeekHeader()) {
            return TYPE_WEEK_HEADER;
        }
        if (event.isEmptyDay()) {
            return TYPE_EMPTY_DAY;
        }
        if (event.isAdvert()) {
            return TYPE_ADVERT;
        }
        if (event.isPartnerAdvert()) {
            return TYPE_PARTNER_ADVERT;
        }
        return TYPE_EVENT;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * The header_name text view, found the same way in both header layouts.
         */
        TextView name;

        HeaderViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.header_name);
        }
    }
}
