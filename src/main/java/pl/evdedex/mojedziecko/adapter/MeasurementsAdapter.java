/*
 * Shows a child's weight or height measurements in a RecyclerView, with advert rows mixed in, and
 * labels each measurement with a centile band. getItemViewType computes the band from the
 * CentileChart tables for the child's sex and birth week and stores it in the centile field.
 * onBindViewHolder reads that field, so it relies on the type for the same position having been
 * computed just before binding. Tapping a measurement posts a MeasurementClickedEvent and sends an
 * analytics event.
 */
package pl.evdedex.mojedziecko.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Weeks;

import pl.evdedex.mojedziecko.BaseMojeDzieckoActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.centile.CentileChart;
import pl.evdedex.mojedziecko.event.MeasurementClickedEvent;
import pl.evdedex.mojedziecko.model.Measurement;
import pl.evdedex.mojedziecko.service.AdvertService;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.AnalyticsHelper;
import pl.evdedex.mojedziecko.util.Injector;
import pl.evdedex.mojedziecko.view.MeasurementAdvertViewHolder;
import pl.evdedex.mojedziecko.view.MeasurementViewHolder;

public class MeasurementsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_MEASUREMENT = 0;
    public static final int TYPE_ADVERT = 1;
    public static final int TYPE_MEASUREMENT_NO_CENTILE = 2;
    /**
     * Band value meaning no centile applies: no tables, an age outside the charted days, or a
     * value outside p3 to p97.
     */
    public static final int INVALID_CENTILE = -1;
    /**
     * Half-width of the median band around p50, in the measurement's unit. For example, p50 of 7.0
     * gives a median band from 6.85 up to but not including 7.15.
     */
    public static final double CENTILE_50_THRESHOLD = 0.15;
    @Inject
    EventBus bus;
    @Inject
    AdvertService advertService;

    private final List<Measurement> measurements;
    private final boolean isWeight;
    private final SettingsService settings;
    /**
     * Cached here and used for the age in weeks, while calculateCentile reads the birth date from
     * settings again.
     */
    private DateTime birthDate;
    /**
     * Band set by the latest getItemViewType call: 0 to 6, or INVALID_CENTILE.
     */
    private int centile;
    private Context context;


    public MeasurementsAdapter(Context context, boolean isWeight, List<Measurement> measurements, SettingsService settings) {
        this.isWeight = isWeight;
        this.measurements = measurements;
        this.settings = settings;
        this.context = context;
        Injector.inject(this);
        birthDate = settings.getChildBirthDate();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_ADVERT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_measurement_advert, parent, false);
                return new MeasurementAdvertViewHolder(view);
            case TYPE_MEASUREMENT:
            case TYPE_MEASUREMENT_NO_CENTILE:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_measurement_item, parent, false);
                return new MeasurementViewHolder(view);
        }
    }

    /**
     * Weights get two decimals and heights one, with any dot turned into a comma. For example,
     * 3.456 becomes "3,46" and 52.34 becomes "52,3".
     */
    private String formatFloat(float x) {
        String formattedFloat = (isWeight ? String.format("%.2f", x) : String.format("%.1f", x));
        return formattedFloat.replace('.', ',');
    }

    private double[][] getCentiles(boolean isWeight) {
        if (isWeight) {
            return CentileChart.getCentileWeightData(settings.childIsGirl(), settings.getChildBirthWeek());
        } else {
            return CentileChart.getCentileHeightData(settings.childIsGirl(), settings.getChildBirthWeek());
        }
    }

    /**
     * Rows 0 to 6 hold p3 to p97, and the column is the day minus STARTING_CENTILE_DAY. A value
     * falls in band 0 for [p3,p10), 1 for [p10,p25), 2 below the median band, 3 inside it, 4 from
     * its top to p75, 5 for [p75,p90) and 6 for [p90,p97].
     */
    private int calculateCentileIndicator(float value, int day, double[][] centiles) {
        int centile;
        if (centiles == null || day < CentileChart.STARTING_CENTILE_DAY || day >= 365) {
            return INVALID_CENTILE;
        }

        final int childAgeDays = day - CentileChart.STARTING_CENTILE_DAY;
        double p3 = centiles[0][childAgeDays];
        double p10 = centiles[1][childAgeDays];
        double p25 = centiles[2][childAgeDays];
        double p50 = centiles[3][childAgeDays];
        double p75 = centiles[4][childAgeDays];
        double p90 = centiles[5][childAgeDays];
        double p97 = centiles[6][childAgeDays];

        if (value < p3 || value > p97) {
            centile = INVALID_CENTILE;
        } else if (value >= p3 && value < p10) {
            centile = 0;
        } else if (value >= p10 && value < p25) {
            centile = 1;
        } else if (value >= p25 && value < (p50 - CENTILE_50_THRESHOLD)) {
            centile = 2;
        } else if (value >= (p50 - CENTILE_50_THRESHOLD) && value < (p50 + CENTILE_50_THRESHOLD)) {
            centile = 3;
        } else if (value >= (p50 + CENTILE_50_THRESHOLD) && value < p75) {
            centile = 4;
        } else if (value >= p75 && value < p90) {
            centile = 5;
        } else if (value >= p90 && value <= p97) {
            centile = 6;
        } else {
            centile = INVALID_CENTILE;
        }

        return centile;
    }

    private int calculateCentile(int i) {
        Measurement pomiar = measurements.get(i);
        // Whole days from birth to the measurement date give the chart day.
        int childAgeDays = Days.daysBetween(settings.getChildBirthDate(), pomiar.getMeasurementDate()).getDays();
        double[][] centilesInterpolatedForDay = getCentiles(isWeight);
        double[][] currentCentiles = CentileChart.getDayCentiles(centilesInterpolatedForDay);
        return calculateCentileIndicator(isWeight ? measurements.get(i).getWeight() : measurements.get(i).getHeight(), childAgeDays, currentCentiles);
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Measurement rows index the label and indicator arrays with the stored band, which is 0
        // to 6 whenever the type is TYPE_MEASUREMENT. Advert rows need no binding.
        switch (viewHolder.getItemViewType()) {
            case TYPE_ADVERT:
                break;
            case TYPE_MEASUREMENT:
                final MeasurementViewHolder measurementViewHolder = (MeasurementViewHolder) viewHolder;
                setMeasurementHolderItem(measurementViewHolder, i);
                measurementViewHolder.centile.setText(CentileChart.CENTILE_LABELS[centile]);
                measurementViewHolder.centileIndicator.setImageResource(CentileChart.CENTILE_INDICATORS[centile]);
                break;
            case TYPE_MEASUREMENT_NO_CENTILE:
                final MeasurementViewHolder measurementViewHolder2 = (MeasurementViewHolder) viewHolder;
                setMeasurementHolderItem(measurementViewHolder2, i);
                measurementViewHolder2.centile.setText("-");
                measurementViewHolder2.centile.setTextColor(measurementViewHolder2.view.getResources().getColor(R.color.centile_none));
                measurementViewHolder2.centileIndicator.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void setMeasurementHolderItem(final MeasurementViewHolder measurementViewHolder, final int i) {
        Measurement measurement = measurements.get(i);
        // Weeks are counted from one, so a measurement ten days after birth shows 2 with the
        // plural suffix. Only 1 takes the singular.
        int childAgeWeeks = Weeks.weeksBetween(birthDate, measurement.getMeasurementDate()).getWeeks() + 1;
        measurementViewHolder.date.setText(measurement.getMeasurementDate().toString("dd.MM"));
        measurementViewHolder.age.setText(childAgeWeeks == 1 ? childAgeWeeks + " tydz." : childAgeWeeks + " tyg.");
        measurementViewHolder.value.setText(isWeight ? formatFloat(measurement.getWeight()) + " kg" : formatFloat(measurement.getHeight()) + " cm");
        measurementViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so the event carries the measurement now at
                // that place. The context must be a BaseMojeDzieckoActivity, or the cast throws.
                bus.post(new MeasurementClickedEvent(measurements.get(measurementViewHolder.getAdapterPosition()), isWeight));
                AnalyticsHelper.send(context, ((BaseMojeDzieckoActivity) context).getIdentifier(), "Siatki centylowe", "Tap - Kliknięcie", "otwarcie ekranu -> Pomiar (Edycja)");
            }
        });
    }


    @Override

    public int getItemCount() {
        return measurements == null ? 0 : measurements.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (!measurements.get(position).isAdvert()) {
            // Side effect: the computed band is kept in centile for onBindViewHolder.
            if ((centile = calculateCentile(position)) >= 0) {
                return TYPE_MEASUREMENT;
            } else {
                return TYPE_MEASUREMENT_NO_CENTILE;

            }
        }
        return TYPE_ADVERT;
    }


}
