/*
 * RecyclerView adapter that lists advice names, opens the matching advice screen on tap and
 * filters the names by typed text. The list on screen is data. The first filter pass saves it in
 * orig, so later passes search the full list, and publishResults swaps data for the result and
 * redraws. A tap looks up the advice through the injected SettingsService, logs an analytics event
 * and starts DoctorAdviceActivity with the item attached.
 */
package pl.evdedex.mojedziecko.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.DoctorAdviceActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.model.DoctorAdviceItem;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.Injector;

public class AdviceListAdapter extends RecyclerView.Adapter<AdviceListAdapter.ViewHolder> implements Filterable {

    /**
     * Set by Injector.inject in the constructor, and read by the tap handler.
     */
    @Inject
    SettingsService settings;

    private List<String> data;
    private Context context;
    /**
     * Null until the first filter run, then holds the list given at construction.
     */
    private List<String> orig;

    public AdviceListAdapter(Context context, List<String> data) {
        // Runs before any row exists, so settings is ready when a tap reads it.
        Injector.inject(this);
        this.data = data;
        this.context = context;
    }

    @Override
    public AdviceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_advice_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String name = data.get(position);
        holder.textView.setText(name);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The lookup uses the displayed name, so each name must match an entry in
                // getDoctorAdvices.
                DoctorAdviceItem advice = settings.getDoctorAdvices().getAdviceByName(name);

                // The cast requires the context passed to the constructor to be a
                // BaseMojeDzieckoActivity; any other context throws ClassCastException.
                AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity) context).getIdentifier(),
                        "Porady", "Tap - Klikni\u0119cie",
                        "otwarcie porady lekarskiej -> Tytu\u0142: " + advice.getName());

                Intent intent = new Intent(context, DoctorAdviceActivity.class);
                // NEW_TASK lets the start work from a non-activity context; CLEAR_TOP closes
                // activities above an existing DoctorAdviceActivity in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The receiving screen must read the item under this same key.
                intent.putExtra("doctor_advice_key", advice);

                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the current list, which may be a filtered subset of orig.
        return data.size();
    }


    /**
     * view keeps the row root so onBindViewHolder can attach the click listener, and
     * ButterKnife.bind fills textView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        @BindView(R.id.item_label)
        TextView textView;

        public ViewHolder(View v) {
            super(v);
            view = v;
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public Filter getFilter() {

        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Replaces the shown list with the filtered copy, while orig keeps the full list
                // for the next search.
                data = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                ArrayList<String> filtered = new ArrayList<String>();

                // keep a copy of the original, unfiltered list
                if (orig == null)
                    orig = data;

                // With a null constraint results.values stays unset.
                if (constraint != null) {
                    if (orig != null & orig.size() > 0) {
                        for (String item : orig) {
                            // Only the item is lower-cased, so "Fever" matches the text "fe" but
                            // not "Fe".
                            if (item.toLowerCase().contains(constraint.toString())) {
                                filtered.add(item);
                            }
                        }
                    }

                    // An empty constraint keeps every item.
                    results.values = filtered;
                }

                return results;
            }
        };

        return filter;
    }
}
