/*
 * Shows a list of open-source licences, one row per License, using the shared settings row layout.
 * Each row shows the licence name. Tapping a row opens StandardDescriptionActivity with the name
 * and licence text, then logs an analytics event. The list and context given to the constructor
 * are kept as passed, and getItemCount reads the list size on each call.
 */
package pl.evdedex.mojedziecko.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.StandardDescriptionActivity;
import pl.evdedex.mojedziecko.model.License;
import pl.evdedex.mojedziecko.model.StandardDescriptionItem;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;

public class SettingsListLicensesAdapter extends RecyclerView.Adapter<SettingsListLicensesAdapter.ViewHolder> {
    private ArrayList<License> data;
    private Context context;

    public SettingsListLicensesAdapter(Context context, ArrayList<License> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_settings_item,
                            parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        License license = data.get(position);
        holder.populateView(context, license);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds one licence row. The whole item view acts as the click target, and textView shows the
     * name.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.settings_item_label)
        TextView textView;
        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // Fills textView through the binding for this holder.
            ButterKnife.bind(this, itemView);
        }

        public void populateView(Context context, License license) {
            textView.setText(license.getName());

            // A fresh listener is set on each bind, so a recycled row opens the licence it
            // currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLicenseDetails(context, license);
                }
            });
        }

        private void showLicenseDetails(Context context, License license) {
            Intent  intent = new Intent(context, StandardDescriptionActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context. CLEAR_TOP
            // brings an existing instance forward and clears the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The extra key must match what StandardDescriptionActivity reads; the item bundles
            // the name with the licence text.
            intent.putExtra("serial_standard_description_item", new StandardDescriptionItem(license.getName(), license.getLicense()));
            context.startActivity(intent);

            // The cast requires the context to be a BaseMojeDzieckoActivity, otherwise a
            // ClassCastException is thrown after the activity has already been started.
            AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity) context).getIdentifier(),
                    "otwarcie ekranu -> Licencje Open Source - "+license.getName(),
                    "Tap - Kliknięcie",
                    license.getName());
        }
    }
}
