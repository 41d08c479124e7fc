/*
 * Shows a vaccination entry's month as a header row, filling a formatted string resource with the
 * entry's month number.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.model.organizer.Vaccination;

/**
 * Sticky month header of the vaccination calendar, e.g. "2. miesiąc życia".
 */
public class OrganizerCategoryVaccinationMonthHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView month;

    public OrganizerCategoryVaccinationMonthHeaderViewHolder(View view) {
        super(view);
        month = (TextView) view.findViewById(R.id.month);
    }

    public void populateView(Vaccination vaccination) {
        // The text view's own context resolves the string, so the holder needs no context of its
        // own; getMonth() fills the resource's placeholder.
        month.setText(month.getContext().getString(R.string.organizer_vaccination_month_header, vaccination.getMonth()));
    }
}
