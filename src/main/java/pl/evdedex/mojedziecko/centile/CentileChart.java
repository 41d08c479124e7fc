/*
 * Builds the weight and height centile charts for a child's first year on an MPAndroidChart
 * CombinedChart. Each public entry point picks one of twelve static 7×12 centile tables from the
 * child's sex and birth-week code in SettingsService. It interpolates each centile row from month
 * anchors to daily values and turns the rows into seven thinned line sets. The child's stored
 * measurements are then appended to the same LineData as one white line whose x-index is the age
 * in days since birth. Finally initializeChart styles the axes, legend and touch handling and
 * attaches the data, so each build runs table lookup, centile lines, measurements and chart setup
 * in that order.
 */
package pl.evdedex.mojedziecko.centile;

import android.graphics.Color;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.model.Measurement;
import pl.evdedex.mojedziecko.model.Measurements;
import pl.evdedex.mojedziecko.service.SettingsService;
import pl.evdedex.mojedziecko.util.LinearInterpolation;

public class CentileChart {
    // Each table: one row per centile (see CENTILE_LABELS), one column per month (12 columns).
    private static double CENTILES_WEIGHT_BOY_VERY_EARLY [][] = {
            {1.60, 1.80, 2.17, 2.80, 3.70, 4.60, 5.22, 5.64, 6.00, 6.43, 6.92, 7.40},
            {1.80, 2.10, 2.63, 3.40, 4.30, 5.15, 5.77, 6.22, 6.60, 7.01, 7.43, 7.85},
            {2.20, 2.50, 3.07, 3.90, 4.89, 5.80, 6.43, 6.85, 7.20, 7.58, 7.99, 8.40},
            {2.50, 3.00, 3.85, 4.85, 5.71, 6.40, 6.98, 7.48, 7.95, 8.42, 8.88, 9.30},
            {2.80, 3.45, 4.44, 5.50, 6.33, 7.00, 7.64, 8.26, 8.80, 9.24, 9.60, 9.90},
            {2.95, 3.70, 4.85, 6.10, 7.05, 7.75, 8.31, 8.80, 9.25, 9.69, 10.12, 10.50},
            {3.20, 3.90, 5.12, 6.50, 7.57, 8.35, 8.98, 9.52, 10.00, 10.44, 10.85, 11.20},
    };

    /**
     * The VERY_EARLY, EARLY and NORMAL variant of each table is returned for birth-week codes 0, 1
     * and 2 by getCentileWeightData and getCentileHeightData. All twelve tables share the same row
     * and column layout, so they go through the same interpolation.
     */
    private static double CENTILES_WEIGHT_BOY_EARLY [][] = {
            {2.10, 2.90, 3.86, 4.70, 5.18, 5.50, 5.91, 6.38, 6.80, 7.10, 7.31, 7.50},
            {2.40, 3.20, 4.19, 5.10, 5.66, 6.05, 6.50, 6.98, 7.40, 7.70, 7.91, 8.10},
            {2.70, 3.60, 4.52, 5.40, 6.17, 6.80, 7.30, 7.69, 8.00, 8.27, 8.51, 8.75},
            {3.00, 3.90, 4.84, 5.80, 6.72, 7.50, 8.03, 8.40, 8.70, 9.03, 9.37, 9.70},
            {3.40, 4.40, 5.41, 6.40, 7.33, 8.10, 8.64, 9.03, 9.35, 9.69, 10.05, 10.40},
            {3.70, 4.80, 5.85, 6.90, 7.98, 8.90, 9.49, 9.84, 10.10, 10.40, 10.74, 11.10},
            {3.95, 5.20, 6.49, 7.80, 9.07, 10.10, 10.75, 11.12, 11.40, 11.74, 12.12, 12.50},
    };

    private static double CENTILES_WEIGHT_BOY_NORMAL [][] =
            {{3.80, 4.51, 5.20, 5.85, 6.40, 6.81, 7.15, 7.48, 7.80, 8.07, 8.30, 8.50},
                    {4.00, 4.83, 5.60, 6.26, 6.80, 7.23, 7.60, 7.97, 8.30, 8.57, 8.80, 9.00},
                    {4.25, 5.17, 6.00, 6.67, 7.20, 7.62, 8.00, 8.39, 8.75, 9.04, 9.29, 9.50},
                    {4.60, 5.52, 6.40, 7.18, 7.80, 8.24, 8.60, 8.98, 9.35, 9.67, 9.95, 10.20},
                    {5.00, 6.06, 7.00, 7.75, 8.30, 8.71, 9.10, 9.55, 10.00, 10.36, 10.65, 10.90},
                    {5.30, 6.34, 7.30, 8.11, 8.75, 9.25, 9.70, 10.16, 10.60, 10.95, 11.24, 11.50},
                    {5.50, 6.73, 7.80, 8.60, 9.25, 9.90, 10.50, 10.99, 11.40, 11.78, 12.15, 12.50},
            };

    /**
     * Height tables use the weight tables' layout; row 3 is the median row that
     * generateDayCentileData draws with a thicker line.
     */
    private static double CENTILES_HEIGHT_BOY_VERY_EARLY [][] = {
            {42.5, 44.0, 45.0, 46.5, 49.87, 54.0, 57.48, 60.23, 62.5, 64.52, 66.35, 68.0},
            {43.5, 45.1, 46.9, 50.0, 53.83, 57.5, 60.36, 62.55, 64.4, 66.19, 67.91, 69.5},
            {44.9, 47.0, 49.0, 52.9, 56.79, 60.0, 62.53, 64.58, 66.4, 68.19, 69.91, 71.5},
            {46.8, 49.0, 51.2, 55.0, 58.78, 62.0, 64.71, 67.01, 69.0, 70.79, 72.38, 73.8},
            {49.0, 50.8, 52.9, 57.1, 60.93, 64.0, 66.71, 69.09, 71.1, 72.71, 74.03, 75.2},
            {50.5, 51.8, 54.1, 58.8, 62.81, 65.9, 68.74, 71.31, 73.4, 74.88, 75.93, 76.8},
            {51.9, 53.0, 56.0, 62.0, 66.0, 68.3, 70.62, 72.98, 75.0, 76.39, 77.33, 78.1}
    };

    private static double CENTILES_HEIGHT_BOY_EARLY [][] = {
            {42.9, 47.2, 51.71, 55.8, 58.85, 61.1, 62.96, 64.56, 66.0, 67.34, 68.6, 69.8},
            {44.2, 49.0, 53.29, 56.9, 59.82, 62.2, 64.21, 65.92, 67.4, 68.7, 69.89, 71.0},
            {45.7, 50.5, 54.59, 58.0, 60.9, 63.4, 65.55, 67.41, 69.0, 70.37, 71.58, 72.7},
            {48.1, 52.3, 56.33, 60.0, 63.12, 65.7, 67.78, 69.5, 71.0, 72.42, 73.76, 75.0},
            {50.8, 54.0, 57.89, 61.8, 64.93, 67.4, 69.51, 71.36, 73.0, 74.46, 75.79, 77.0},
            {51.8, 55.0, 58.97, 63.0, 66.25, 68.8, 70.91, 72.73, 74.4, 76.01, 77.53, 78.9},
            {52.8, 56.9, 60.96, 64.7, 67.84, 70.4, 72.5, 74.3, 76.0, 77.73, 79.4, 80.9}
    };

    private static double CENTILES_HEIGHT_BOY_NORMAL [][] =
            {{52.0, 55.05, 58.0, 60.72, 63.0, 64.68, 66.0, 67.26, 68.5, 69.7, 70.87, 72.0},
                    {53.0, 56.36, 59.5, 62.24, 64.5, 66.29, 67.7, 68.89, 70.0, 71.17, 72.39, 73.6},
                    {54.0, 57.65, 61.0, 63.8, 66.0, 67.64, 69.0, 70.36, 71.7, 72.97, 74.16, 75.3},
                    {55.5, 59.23, 62.5, 65.0, 67.0, 68.84, 70.5, 71.92, 73.2, 74.48, 75.76, 77.0},
                    {56.5, 60.38, 63.8, 66.43, 68.5, 70.33, 72.0, 73.55, 75.0, 76.35, 77.61, 78.8},
                    {58.0, 61.66, 65.0, 67.76, 70.0, 71.86, 73.5, 75.05, 76.5, 77.82, 79.05, 80.2},
                    {60.0, 63.41, 66.5, 69.04, 71.2, 73.19, 75.0, 76.58, 78.0, 79.32, 80.58, 81.8},
            };

    private static double CENTILES_WEIGHT_GIRL_VERY_EARLY [][] = {
            {1.60, 2.00, 2.61, 3.35, 4.08, 4.75, 5.33, 5.81, 6.20, 6.51, 6.76, 7.00},
            {1.75, 2.15, 2.77, 3.55, 4.39, 5.15, 5.74, 6.19, 6.55, 6.88, 7.20, 7.50},
            {1.90, 2.40, 3.08, 3.90, 4.74, 5.50, 6.11, 6.60, 7.00, 7.36, 7.69, 8.00},
            {2.10, 2.75, 3.49, 4.30, 5.11, 5.85, 6.46, 6.96, 7.40, 7.82, 8.22, 8.60},
            {2.25, 3.00, 3.88, 4.80, 5.62, 6.30, 6.85, 7.32, 7.75, 8.20, 8.65, 9.10},
            {2.40, 3.30, 4.23, 5.15, 6.00, 6.70, 7.23, 7.66, 8.10, 8.64, 9.23, 9.80},
            {2.60, 3.55, 4.53, 5.50, 6.39, 7.10, 7.58, 7.94, 8.35, 8.91, 9.56, 10.20}
    };

    private static double CENTILES_WEIGHT_GIRL_EARLY [][] = {
            {1.90, 2.50, 3.23, 4.00, 4.67, 5.20, 5.59, 5.90, 6.20, 6.56, 6.94, 7.30},
            {1.90, 2.50, 3.23, 4.00, 4.67, 5.20, 5.59, 5.90, 6.20, 6.56, 6.94, 7.30},
            {2.55, 3.20, 4.03, 4.90, 5.63, 6.20, 6.66, 7.04, 7.40, 7.77, 8.15, 8.50},
            {3.00, 3.80, 4.67, 5.50, 6.18, 6.75, 7.26, 7.73, 8.15, 8.51, 8.82, 9.10},
            {3.40, 4.20, 5.05, 5.90, 6.66, 7.30, 7.82, 8.24, 8.60, 8.92, 9.22, 9.50},
            {3.90, 4.60, 5.38, 6.20, 6.97, 7.65, 8.19, 8.63, 9.00, 9.35, 9.68, 10.00},
            {4.10, 4.95, 5.84, 6.70, 7.43, 8.05, 8.62, 9.13, 9.60, 10.02, 10.40, 10.75}
    };

    private static double CENTILES_WEIGHT_GIRL_NORMAL [][] =
            {{3.30, 4.01, 4.70, 5.35, 5.90, 6.31, 6.65, 6.99, 7.30, 7.54, 7.74, 7.90},
                    {3.65, 4.33, 5.00, 5.64, 6.20, 6.63, 7.00, 7.36, 7.70, 8.00, 8.26, 8.50},
                    {4.00, 4.69, 5.35, 5.95, 6.50, 6.99, 7.40, 7.71, 8.00, 8.32, 8.66, 9.00},
                    {4.35, 5.06, 5.75, 6.41, 7.00, 7.50, 7.90, 8.21, 8.50, 8.82, 9.16, 9.50},
                    {4.55, 5.33, 6.10, 6.85, 7.50, 8.00, 8.40, 8.78, 9.15, 9.51, 9.87, 10.20},
                    {4.80, 5.73, 6.60, 7.36, 8.00, 8.55, 9.00, 9.38, 9.75, 10.15, 10.58, 11.00},
                    {5.05, 6.06, 7.00, 7.82, 8.50, 9.03, 9.50, 10.01, 10.50, 10.92, 11.27, 11.60},
            };

    private static double CENTILES_HEIGHT_GIRL_VERY_EARLY [][] = {
            {39.0, 42.5, 46.47, 50.4, 53.69, 56.5, 59.1, 61.47, 63.5, 65.13, 66.48, 67.7},
            {41.0, 44.0, 47.53, 51.2, 54.49, 57.4, 60.0, 62.31, 64.3, 65.98, 67.45, 68.8},
            {42.9, 45.9, 48.97, 52.2, 55.62, 58.9, 61.7, 64.04, 66.0, 67.67, 69.14, 70.5},
            {44.8, 47.9, 50.87, 54.0, 57.49, 60.8, 63.39, 65.39, 67.1, 68.78, 70.43, 72.0},
            {46.6, 49.5, 52.68, 56.0, 59.23, 62.2, 64.79, 67.03, 69.0, 70.75, 72.34, 73.8},
            {48.3, 51.0, 54.31, 57.8, 60.91, 63.6, 65.96, 68.09, 70.1, 72.07, 73.96, 75.7},
            {49.0, 52.0, 55.49, 59.0, 62.0, 64.6, 67.04, 69.34, 71.5, 73.49, 75.32, 77.0}
    };

    private static double CENTILES_HEIGHT_GIRL_EARLY [][] = {
            {44.2, 47.0, 50.46, 53.9, 56.52, 58.5, 60.23, 61.86, 63.5, 65.22, 66.93, 68.5},
            {45.2, 48.5, 51.87, 55.0, 57.59, 59.8, 61.83, 63.73, 65.5, 67.14, 68.65, 70.0},
            {46.8, 49.9, 53.08, 56.2, 59.07, 61.6, 63.74, 65.57, 67.2, 68.73, 70.16, 71.5},
            {49.0, 52.0, 55.18, 58.3, 61.1, 63.5, 65.52, 67.25, 68.8, 70.26, 71.66, 73.0},
            {50.8, 53.8, 56.91, 60.0, 62.88, 65.4, 67.45, 69.13, 70.6, 71.99, 73.33, 74.6},
            {52.0, 55.0, 58.21, 61.4, 64.29, 66.8, 68.9, 70.67, 72.2, 73.59, 74.88, 76.1},
            {53.6, 56.8, 60.01, 63.0, 65.59, 67.9, 70.11, 72.17, 74.0, 75.53, 76.84, 78.0}
    };

    private static double CENTILES_HEIGHT_GIRL_NORMAL [][] =
            {{51.0, 54.05, 57.0, 59.73, 62.0, 63.64, 65.0, 66.43, 67.8, 68.91, 69.8, 70.6},
                    {52.0, 55.05, 58.0, 60.74, 63.0, 64.63, 66.0, 67.51, 69.0, 70.24, 71.27, 72.2},
                    {53.0, 56.07, 59.0, 61.68, 64.0, 65.9, 67.5, 68.92, 70.2, 71.37, 72.47, 73.5},
                    {54.0, 57.35, 60.5, 63.25, 65.5, 67.22, 68.7, 70.21, 71.7, 73.05, 74.27, 75.4},
                    {55.5, 58.85, 62.0, 64.77, 67.0, 68.62, 70.0, 71.48, 73.0, 74.4, 75.69, 76.9},
                    {56.5, 59.85, 63.0, 65.77, 68.0, 69.63, 71.0, 72.47, 74.0, 75.5, 76.93, 78.3},
                    {58.0, 61.06, 64.0, 66.68, 69.0, 70.89, 72.5, 74.01, 75.5, 77.02, 78.53, 80.0},
            };

    /**
     * Colours mirror around the median: rows 0 and 6 share one colour, as do rows 1 and 5, and
     * rows 2 and 4. The array is indexed by centile row, both for the line sets and for the legend
     * built in initializeChart.
     */
    private static int CENTILE_COLORS[] = {0xffd8d84b, 0xff83d347, 0xff00be3c, 0xff00bf3c, 0xff00be3c, 0xff83d347, 0xffd8d84b};

    /**
     * Labels are index-aligned with every table row and with CENTILE_COLORS. Index 3 ("50") is the
     * median row, used for the thick line and for the random sample points.
     */
    public static String CENTILE_LABELS[] = {"3", "10", "25", "50", "75", "90", "97"};
    /**
     * One drawable per centile row, mirrored like CENTILE_COLORS, so row i and row 6 − i share a
     * background.
     */
    public static int CENTILE_INDICATORS[] = {R.drawable.background_centile_01, R.drawable.background_centile_02, R.drawable.background_centile_03, R.drawable.background_centile_04, R.drawable.background_centile_03, R.drawable.background_centile_02, R.drawable.background_centile_01};

    /**
     * Sets the number of x-axis labels (365 entries, indices 0..364) and spaces the month anchors
     * in getStartOfMonthDay.
     */
    public static final int DAYS_IN_YEAR = 365;
    /**
     * Centile lines start at this x-index: generateDayCentileData plots interpolated value k at x
     * = 31 + k. getDayCentiles asks for 365 − 31 = 334 days, so the last value lands at 364.
     */
    public static int STARTING_CENTILE_DAY = 31;
    /**
     * Divisor for the x-axis labels (day 45 reads "1") and the skip count passed to
     * setLabelsToSkip.
     */
    private static int X_AXIS_DAYS_TO_SKIP = 30;

    /**
     * Returns a uniform value in [startsfrom, startsfrom + range) because Math.random is in [0,
     * 1). For example, range 0.5 and start 6.4 give a value from 6.4 up to just under 6.9.
     */
    private static float getRandom(float range, float startsfrom) {
        return (float) (Math.random() * range) + startsfrom;
    }

    /**
     * Wraps entries in one white line set with line width 2.5 and circle size 5, appended after
     * whatever sets data already holds. The weight, height and random builders all use it, so
     * every measurement series looks the same.
     */
    private static void addMeasurementEntriesToData(LineData data, ArrayList<Entry> entries, String label) {
        LineDataSet set1;

        set1 = new LineDataSet(entries, label);
        set1.setLineWidth(2.5f);
        set1.setCircleSize(5f);
        set1.setCircleColor(Color.WHITE);
        set1.setColor(Color.WHITE);
        data.addDataSet(set1);
    }

    /**
     * Fills data with synthetic points near the median. It interpolates every centile row over all
     * 365 days from day 0, keeps each day with probability about 3%, and places y just above the
     * median row's value on that day. A null data or table leaves data untouched.
     */
    private static void addRandomMeasurementsDataSet(LineData data, double[][] centiles, SettingsService settingsService) {

        if (data == null || centiles == null) {
            return;
        }

        // Month anchors 0, 30, 60, 91, … 334 from getStartOfMonthDay, one per table column.
        long[] centileDays = new long[12];
        for (int month = 0; month < 12; ++month) {
            centileDays[month] = getStartOfMonthDay(month);
        }

        long[] days = new long[DAYS_IN_YEAR];
        for (int day = 0; day < DAYS_IN_YEAR; ++day) {
            days[day] = day;
        }

        double[][] interpolation = new double[centiles.length][];
        for (int centileNr = 0; centileNr < centiles.length; ++centileNr) {
            interpolation[centileNr] = LinearInterpolation.interpolate(centileDays, centiles[centileNr], days);
        }

        ArrayList<Entry> measurements = new ArrayList<>();
        // Row 3 is the 50th centile according to CENTILE_LABELS.
        int medianCentileNr = 3;
        for (int day = 0; day < DAYS_IN_YEAR; ++day) {
            // Keeping days where Math.random() exceeds 0.97 keeps about 3 in 100 days, roughly 11
            // points per 365 days on average.
            if (Math.random() > 0.97) {
                // y is the median plus 0 to 0.5. x is the raw day index, without the
                // STARTING_CENTILE_DAY offset that the centile lines use.
                measurements.add(new Entry(getRandom(0.5f, (float) interpolation[medianCentileNr][day]), day));
            }
        }

        addMeasurementEntriesToData(data, measurements, "Pomiary");
    }

    /**
     * Adds the child's stored weights as one line set, with x equal to the whole days from birth
     * date to measurement date. It adds nothing if data or the table is null, which happens when
     * the birth-week code has no table. It also adds nothing when the weight list is empty,
     * leaving only the centile lines.
     */
    private static void addWieghtMeasurementsDataSet(LineData data, double[][] centiles, SettingsService settingsService) {

        if (data == null || centiles == null) {
            return;
        }

        DateTime childBirthDate = settingsService.getChildBirthDate();
        ArrayList<Entry> measurements = new ArrayList<>();

        Measurements measurementList = settingsService.getMeasurements();

        if (measurementList.getWeightMeasurements().isEmpty())
            return;

        for (Measurement measurement : measurementList.getWeightMeasurements()) {
            // Entries flagged by isAdvert never become chart points.
            if (measurement.isAdvert()) {
                continue;
            }

            // Age in whole days: a weight taken 45 days after birth becomes x-index 45, which the
            // x-axis labels as "1" (45 / 30).
            int currentDate = Days.daysBetween(childBirthDate, measurement.getMeasurementDate()).getDays();
            // Entry takes the value first and the x-index second. Points keep the list's stored
            // order, because nothing here sorts them.
            measurements.add(new Entry((float) measurement.getWeight(), currentDate));
        }

        addMeasurementEntriesToData(data, measurements, "Waga");
    }

    /**
     * Height counterpart of the weight builder, with the same null and empty guards, advert
     * skipping and day-offset x. It reads getHeight and labels the set "Wzrost".
     */
    private static void addHeightMeasurementsDataSet(LineData data, double[][] centiles, SettingsService settingsService) {

        if (data == null || centiles == null) {
            return;
        }

        DateTime childBirthDate = settingsService.getChildBirthDate();
        ArrayList<Entry> measurements = new ArrayList<>();

        Measurements measurementList = settingsService.getMeasurements();

        if (measurementList.getHeightMeasurements().isEmpty())
            return;

        for (Measurement measurement : measurementList.getHeightMeasurements()) {
            if (measurement.isAdvert()) {
                continue;
            }

            int currentDate = Days.daysBetween(childBirthDate, measurement.getMeasurementDate()).getDays();
            measurements.add(new Entry((float) measurement.getHeight(), currentDate));
        }

        addMeasurementEntriesToData(data, measurements, "Wzrost");
    }


    /**
     * Integer division runs before Math.floor, so the result is month*365/12 truncated: month 1
     * gives 30, 3 gives 91 and 11 gives 334. These twelve values are the x positions of the table
     * columns.
     */
    private static long getStartOfMonthDay(int month) {
        return (long) Math.floor((double) (month * DAYS_IN_YEAR / 12));
    }

    /**
     * Turns a 7×12 month table into per-day rows by interpolating each row from the 12 anchors
     * onto query days 0..333 (DAYS_IN_YEAR − STARTING_CENTILE_DAY). Query days stay below the last
     * anchor 334, so each day lies between two anchors. It returns null for a null table.
     * Otherwise there is one result row per table row in the same order, so CENTILE_LABELS indices
     * still apply.
     */
    public static double[][] getDayCentiles(double[][] circiles) {
        if (circiles == null) {
            return null;
        }
        long[] monthCentileDays = new long[12];
        for (int month = 0; month < 12; ++month) {
            monthCentileDays[month] = getStartOfMonthDay(month);
        }

        long[] days = new long[DAYS_IN_YEAR - STARTING_CENTILE_DAY];
        for (int day = 0; day < DAYS_IN_YEAR - STARTING_CENTILE_DAY; ++day) {
            days[day] = day;
        }

        double[][] weightInterpolation = new double[circiles.length][];
        for (int i = 0; i < circiles.length; ++i) {
            weightInterpolation[i] = LinearInterpolation.interpolate(monthCentileDays, circiles[i], days);
        }

        return weightInterpolation;
    }

    /**
     * Builds one line set per row from getDayCentiles and pairs the sets with 365 x-axis labels.
     * Each row is thinned, and value k is placed at x-index 31 + k, so a 334-value row spans
     * 31..364. It returns null for a null table, which then makes the measurement builders return
     * without adding a set.
     */
    private static LineData generateDayCentileData(double[][] centiles) {
        if (centiles == null) {
            return null;
        }

        ArrayList<LineDataSet> sets = new ArrayList<>();

        double[][] weightCentiles = getDayCentiles(centiles);

        for (int centile = 0; centile < weightCentiles.length; ++centile) {
            double[] weightCentile = weightCentiles[centile];

            ArrayList<Entry> weightEntries = new ArrayList<>();

            // i counts the steps since the last kept entry and reaches 7 exactly seven steps after
            // a reset.
            int i = 0;

            // Keep the first and last day and every seventh day in between.
            for (int weightEntry = 0; weightEntry < weightCentile.length; ++weightEntry) {
                // For a 334-value row this keeps k = 0, 7, 14, …, 329 and then 333, which is 49
                // points per line.
                if (weightEntry == 0 || weightEntry == weightCentile.length - 1 || i == 7) {
                    weightEntries.add(new Entry((float) weightCentile[weightEntry], STARTING_CENTILE_DAY + weightEntry));
                    i = 0;
                }
                ++i;
            }

            LineDataSet set1 = new LineDataSet(weightEntries, CENTILE_LABELS[centile]);
            // Row 3, the median, gets width 2.5 and the other rows get 1.
            set1.setLineWidth(centile == 3 ? 2.5f : 1f);
            set1.setCircleSize(0f);
            set1.setColor(CENTILE_COLORS[centile % CENTILE_COLORS.length]);
            // With circles and value text off, each centile draws as a plain curve. Every set is
            // bound to the left axis, the only axis that initializeChart gives labels.
            set1.setDrawValues(false);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);

            sets.add(set1);
        }

        // One label per day 0..364: empty for day 0, otherwise day / 30. So days 1–29 read "0",
        // days 30–59 read "1" and day 364 reads "12".
        ArrayList<String> xAxisLables = new ArrayList<>();
        for (int day = 0; day < DAYS_IN_YEAR; ++day) {
            xAxisLables.add((day > 0) ? String.valueOf(day / X_AXIS_DAYS_TO_SKIP) : "");
        }

        return new LineData(xAxisLables, sets);
    }


    /**
     * Maps sex and birth-week code to a table: 0 is very early, 1 early, 2 normal, and any other
     * code returns null. The returned array is the static table itself, so writing into it changes
     * every later chart.
     */
    public static double[][] getCentileWeightData(boolean isGirl, int birthWeek) {
        if (isGirl) {
            if (birthWeek == 0) {
                return CENTILES_WEIGHT_GIRL_VERY_EARLY;
            } else if (birthWeek == 1) {
                return CENTILES_WEIGHT_GIRL_EARLY;
            } else if (birthWeek == 2) {
                return CENTILES_WEIGHT_GIRL_NORMAL;
            }
        } else {
            if (birthWeek == 0) {
                return CENTILES_WEIGHT_BOY_VERY_EARLY;
            } else if (birthWeek == 1) {
                return CENTILES_WEIGHT_BOY_EARLY;
            } else if (birthWeek == 2) {
                return CENTILES_WEIGHT_BOY_NORMAL;
            }
        }

        return null;
    }

    /**
     * Same code mapping as getCentileWeightData, applied to the height tables.
     */
    public static double[][] getCentileHeightData(boolean isGirl, int birthWeek) {
        if (isGirl) {
            if (birthWeek == 0) {
                return CENTILES_HEIGHT_GIRL_VERY_EARLY;
            } else if (birthWeek == 1) {
                return CENTILES_HEIGHT_GIRL_EARLY;
            } else if (birthWeek == 2) {
                return CENTILES_HEIGHT_GIRL_NORMAL;
            }
        } else {
            if (birthWeek == 0) {
                return CENTILES_HEIGHT_BOY_VERY_EARLY;
            } else if (birthWeek == 1) {
                return CENTILES_HEIGHT_BOY_EARLY;
            } else if (birthWeek == 2) {
                return CENTILES_HEIGHT_BOY_NORMAL;
            }
        }

        return null;
    }

    /**
     * Builds one scatter set per centile row, each with a single point at x-index 364 whose y is
     * the row's last column. For normal-term boys' weight, the median point sits at 10.20. Each
     * set's formatter returns that row's label.
     */
    private static ScatterData generateCentileLegend(double[][] centiles) {
        if (centiles == null) {
            return null;
        }

        ScatterData data = new ScatterData();

        for (int centileNr = 0; centileNr < centiles.length; ++centileNr) {
            ArrayList<Entry> yValues = new ArrayList<>();
            // The last column is the last month anchor, placed at x-index 364, where the centile
            // lines also end.
            yValues.add(new Entry((float) centiles[centileNr][centiles[centileNr].length - 1], 364));
            // The anonymous formatter needs a final copy of the loop index, because Java lambdas
            // and inner classes cannot capture the changing loop variable.
            final int labelColor = centileNr;
            int color = CENTILE_COLORS[centileNr % CENTILE_COLORS.length];
            ScatterDataSet set = new ScatterDataSet(yValues, "centyl " + CENTILE_LABELS[centileNr]);
            set.setColor(color);
            set.setScatterShapeSize(7.5f);
            set.setDrawValues(false);
            set.setValueTextSize(10f);
            set.setValueTextColor(Color.WHITE);
            set.setLabel(CENTILE_LABELS[centileNr]);
            set.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float v) {
                    return CENTILE_LABELS[labelColor];
                }
            });
            data.addDataSet(set);
        }

        return data;
    }

    /**
     * Applies the shared axis styling and touch settings, then attaches data. It then sets the
     * legend to the seven centile colours and labels and calls invalidate so the chart redraws
     * with everything in place.
     */
    private static void initializeChart(CombinedChart mChart, CombinedData data) {
        mChart.setDrawGridBackground(false);
        mChart.setDescription("");

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        // Uses the same 30 as the label divisor in the day-label loops.
        xAxis.setLabelsToSkip(X_AXIS_DAYS_TO_SKIP);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextSize(10f);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        // Lets the y range follow the data instead of starting at zero, so heights around 40–80
        // fill the plot.
        leftAxis.setStartAtZero(false);

        mChart.setHardwareAccelerationEnabled(true);
        // Taps do not highlight values, while drag, scaling and pinch zoom stay enabled.
        mChart.setHighlightEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);
        mChart.resetTracking();

        mChart.getAxisLeft().setDrawLabels(true);
        // The right axis shows no labels because every centile set is bound to the left axis.
        mChart.getAxisRight().setDrawLabels(false);

        mChart.setData(data);

        Legend l = mChart.getLegend();
        List<Integer> colors = new ArrayList<>();
        for (int color : CENTILE_COLORS)
            colors.add(color);
        // The legend gets the seven centile colours, index-aligned with the seven CENTILE_LABELS
        // set next.
        l.setColors(colors);
        l.setLabels(CENTILE_LABELS);
        l.setTextColor(Color.WHITE);

        mChart.invalidate();
    }

    /**
     * Builds the weight chart from 365 day labels and the centile lines for the child's sex and
     * birth-week code. The stored weights are then appended to that same LineData before it goes
     * to initializeChart. The measurement step writes into the LineData that
     * generateDayCentileData returns, so it must run after it.
     */
    public static void initializeWeightCentileChart(CombinedChart mChart, SettingsService settingsService) {
        ArrayList<String> xAxisWeight = new ArrayList<>();
        for (int day = 0; day < DAYS_IN_YEAR; ++day) {
            xAxisWeight.add((day > 0) ? String.valueOf(day / X_AXIS_DAYS_TO_SKIP) : "");
        }

        CombinedData data = new CombinedData(xAxisWeight);
        double[][] weightCentiles = getCentileWeightData(settingsService.childIsGirl(), settingsService.getChildBirthWeek());
        LineData lineData = generateDayCentileData(weightCentiles);

        addWieghtMeasurementsDataSet(lineData, weightCentiles, settingsService);
        data.setData(lineData);

        initializeChart(mChart, data);
    }

    /**
     * Height version of initializeWeightCentileChart; only the table getter and the measurement
     * builder differ.
     */
    public static void initializeHeightCentileChart(CombinedChart mChart, SettingsService settingsService) {
        ArrayList<String> xAxisWeight = new ArrayList<>();
        for (int day = 0; day < DAYS_IN_YEAR; day++) {
            xAxisWeight.add((day > 0) ? String.valueOf(day / X_AXIS_DAYS_TO_SKIP) : "");
        }

        CombinedData data = new CombinedData(xAxisWeight);
        double[][] heightCentiles = getCentileHeightData(settingsService.childIsGirl(), settingsService.getChildBirthWeek());
        LineData lineData = generateDayCentileData(heightCentiles);


        addHeightMeasurementsDataSet(lineData, heightCentiles, settingsService);
        data.setData(lineData);

        initializeChart(mChart, data);
    }

    /**
     * Formats values as whole numbers with Math.round, which rounds halves upward: 3.5 becomes "4"
     * and −2.5 becomes "−2".
     */
    public static class RoundingFormatter implements ValueFormatter {
        @Override
        public String getFormattedValue(float v) {
            return String.valueOf(Math.round(v));
        }
    }
}
