/*
 * Binds one header row of the vaccination list: the constructor finds the single text view once,
 * and populateView writes the given Vaccination's name into it, so headers are built from the same
 * model as ordinary rows.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.model.organizer.Vaccination;

/**
 * In-list header row of the vaccination calendar: "Obowiązkowe" or "Dodatkowe".
 */
public class OrganizerObligatoryVaccinationHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView name;

    public OrganizerObligatoryVaccinationHeaderViewHolder(View view) {
        super(view);
        name = (TextView) view.findViewById(R.id.name);
    }

    public void populateView(Vaccination vaccination) {
        name.setText(vaccination.getName());
    }
}
