/*
 * Shows a Realm-backed list of Vaccination rows in a RecyclerView with sticky month headers. Each
 * row is either a header row or an event row, chosen by isHeader, and each kind gets its own
 * layout and view holder. On an event row, the more button posts a sticky
 * MoreButtonClickedVaccinationEvent on the EventBus. Toggling its checkbox writes the checked
 * state through OrganizerVaccinationService. Sticky month headers are grouped by getHeaderId and
 * drawn with a separate header view holder. The injected bus and service are set by
 * Injector.inject inside the constructor, so they are ready before any row is bound.
 */
package pl.evdedex.mojedziecko.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.dto.VaccinationDto;
import pl.evdedex.mojedziecko.event.MoreButtonClickedVaccinationEvent;
import pl.evdedex.mojedziecko.model.organizer.Vaccination;
import pl.evdedex.mojedziecko.service.OrganizerVaccinationService;
import pl.evdedex.mojedziecko.util.EventConverterToDto;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.view.OrganizerCategoryVaccinationMonthHeaderViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerObligatoryVaccinationHeaderViewHolder;
import pl.evdedex.mojedziecko.view.OrganizerVaccinationViewHolder;

public class OrganizerVaccinationEventsAdapter extends RealmRecyclerViewAdapter<Vaccination, RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    @Inject
    EventBus bus;

    @Inject
    OrganizerVaccinationService vaccinationService;

    /**
     * View-type codes that getItemViewType returns and that onCreateViewHolder and
     * onBindViewHolder switch on.
     */
    private static final int TYPE_EVENT = 1;
    private static final int TYPE_HEADER = 2;

    public OrganizerVaccinationEventsAdapter(Context context, RealmResults<Vaccination> data) {
        // The third argument turns on the Realm adapter's automatic updates, so changes to the
        // RealmResults refresh the list.
        super(context, data, true);
        Injector.inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        switch (viewType) {
            case TYPE_EVENT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_organizer_vaccination_event, parent, false);
                return new OrganizerVaccinationViewHolder(v, context);

            case TYPE_HEADER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_organizer_vaccination_header, parent, false);
                return new OrganizerObligatoryVaccinationHeaderViewHolder(v);

            // Only TYPE_EVENT and TYPE_HEADER are ever returned by getItemViewType, so this null
            // branch is not reached by this adapter's own types.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case TYPE_EVENT:
                final OrganizerVaccinationViewHolder h = (OrganizerVaccinationViewHolder) holder;
                // The old listener is removed first. Any check-state change made while populating
                // this recycled row then cannot call updateEventChecked for the item the holder
                // was last bound to.
                h.checkBox.setOnCheckedChangeListener(null);
                h.populateView(getData().get(position));
                h.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item is read from the data at click time and converted to a
                        // VaccinationDto, so the event carries a DTO rather than the Realm object.
                        VaccinationDto event = EventConverterToDto.convertVaccinationToDto( getData().get(position));
                        // postSticky keeps the last event in the bus, so a subscriber that
                        // registers after the click still receives it.
                        bus.postSticky(new MoreButtonClickedVaccinationEvent(event, view));
                    }
                });

                h.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The current item's DTO gets the new checked flag and is sent to the
                        // service, which persists the change.
                        VaccinationDto vaccinationDto = EventConverterToDto.convertVaccinationToDto(getData().get(position));
                        vaccinationDto.setChecked(isChecked);
                        vaccinationService.updateEventChecked(vaccinationDto);
                    }
                });
                break;

            case TYPE_HEADER:
                final OrganizerObligatoryVaccinationHeaderViewHolder h1 = (OrganizerObligatoryVaccinationHeaderViewHolder) holder;
                h1.populateView(getData().get(position));
                break;

            default:
                break;
        }
    }

    /**
     * The choice depends only on the item's isHeader flag. For example, a Vaccination with
     * isHeader true at position 0 gives TYPE_HEADER, and any other item gives TYPE_EVENT.
     */
    @Override
    public int getItemViewType(int position) {
        final Vaccination event = (Vaccination) getData().get(position);
        if(event.isHeader()) {
            return TYPE_HEADER;
        }
        else {
            return TYPE_EVENT;
        }
    }

    /**
     * Consecutive items with the same non-zero month share one sticky header. For example, items
     * with month 3 all return id 3, while items with month 0 all return -1.
     */
    @Override
    public long getHeaderId(int position) {
        final Vaccination event = getData().get(position);
        if(event.getMonth() != 0) {
            return event.getMonth();
        }
        return event.isHeader() ?  -1 : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_organizer_vaccination_month_header, parent, false);
        return new OrganizerCategoryVaccinationMonthHeaderViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OrganizerCategoryVaccinationMonthHeaderViewHolder h = (OrganizerCategoryVaccinationMonthHeaderViewHolder) holder;
        h.populateView(getData().get(position));
    }
}
