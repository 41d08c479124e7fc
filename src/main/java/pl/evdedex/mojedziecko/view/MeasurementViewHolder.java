/*
 * Holds the views of one measurement row: date, age, value, centile text and indicator image. They
 * are found once by id, so a recycled row is filled without searching the layout again.
 */
package pl.evdedex.mojedziecko.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pl.evdedex.mojedziecko.R;

/**
 * A measurement row (view_measurement_item): date, age, value and centile with its indicator.
 */
public class MeasurementViewHolder extends RecyclerView.ViewHolder {

    public TextView date;
    public TextView age;
    public TextView value;
    public TextView centile;
    public ImageView centileIndicator;
    public View view;

    public MeasurementViewHolder(View view) {
        super(view);
        this.view = view;
        date = (TextView) view.findViewById(R.id.measurement_item_date);
        age = (TextView) view.findViewById(R.id.measurement_item_age);
        value = (TextView) view.findViewById(R.id.measurement_item_value);
        centile = (TextView) view.findViewById(R.id.measurement_item_centile);
        // Each cast assumes the id points to that widget type; a mismatch fails here with a
        // ClassCastException.
        centileIndicator = (ImageView) view.findViewById(R.id.measurement_item_centile_indicator);
    }
}
