/*
 * RealmRecyclerViewAdapter is built with automatic updates, so it watches the live RealmResults
 * and refreshes rows when the stored purchases change. Binding sets the name, the tick, and
 * colours and an icon that depend on the tick. A toggle copies the purchase into a PurchaseDto,
 * sets its new checked value and passes it to OrganizerPurchaseService.updateEventChecked. When
 * that write changes the results, the row is bound again in its new colours. The "more" button
 * posts a sticky event that carries a DTO of the purchase, not the Realm object.
 */
package pl.evdedex.mojedziecko.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.dto.PurchaseDto;
import pl.evdedex.mojedziecko.event.MoreButtonClickedPurchaseEvent;
import pl.evdedex.mojedziecko.model.organizer.Purchase;
import pl.evdedex.mojedziecko.service.OrganizerPurchaseService;
import pl.evdedex.mojedziecko.util.EventConverterToDto;
import pl.evdedex.mojedziecko.util.Injector;

/**
 * The shopping list from live Realm results: tick box, name and "more" button per item. A ticked
 * item is greyed.
 */
public class OrganizerPurchaseEventsAdapter extends RealmRecyclerViewAdapter<Purchase, OrganizerPurchaseEventsAdapter.ViewHolder> {

    @Inject
    EventBus bus;

    @Inject
    OrganizerPurchaseService purchaseService;

    public OrganizerPurchaseEventsAdapter(Context context, RealmResults<Purchase> data) {
        // The third argument turns on automatic updates from the results. The superclass keeps the
        // context that binding uses for colours and icons.
        super(context, data, true);
        Injector.inject(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_organizer_purchase_event, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The object comes from the live results, so the listeners read its current values when
        // they fire, not the values it had at bind time.
        final Purchase purchase = getData().get(position);
        // Detached first, so that setting the state of a recycled row does not write it to the
        // database.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.name.setText(purchase.getName());
        holder.checkBox.setChecked(purchase.isChecked());

        // A ticked purchase gets the "off" text colour and icon, and an unticked one gets "on".
        // Both branches set the colour and the icon, so recycled rows never keep the other state.
        if (purchase.isChecked()) {
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_off));
            holder.moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_more_vert_off));
        } else {
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.organizer_text_color_on));
            holder.moreButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_more_vert_on));
        }

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The DTO is built at tap time from the purchase's current values.
                bus.postSticky(new MoreButtonClickedPurchaseEvent(EventConverterToDto.convertPurchaseToDto(purchase), view));
            }
        });

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every field except the tick is copied from the stored purchase, so the service
                // receives the full purchase with only checked changed.
                PurchaseDto purchaseDto = EventConverterToDto.convertPurchaseToDto(purchase);
                purchaseDto.setChecked(isChecked);
                purchaseService.updateEventChecked(purchaseDto);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView name;
        ImageView moreButton;

        ViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.check_box);
            name = (TextView) view.findViewById(R.id.name);
            moreButton = (ImageView) view.findViewById(R.id.more_button);
        }
    }
}
