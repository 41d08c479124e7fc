/*
 * Exercises the measurement editor through the centile chart screen: adding, answering the
 * same-day overwrite question, editing a tapped row, deleting, and the values and dates refused
 * with their messages. A girl born 200 days ago, in birth week group 2, is set up before each
 * test, and days are given as offsets from that birth date. Chart contents are read from the
 * chart's private data field through reflection: the seven centile curves are in data sets 0 to 6
 * and the child's own points are in set 7.
 */
package pl.evdedex.mojedziecko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import pl.evdedex.mojedziecko.centile.CentileChart;
import pl.evdedex.mojedziecko.model.Measurement;
import pl.evdedex.mojedziecko.service.SettingsService;

/** Measurements and the centile charts, as the user adds, overwrites, edits and deletes them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class MeasurementScreensTest {

    private SettingsService settings;
    private DateTime birth;

    @Before
    public void setUp() {
        settings = Screens.settings();
        // Truncated to the start of the day so that birth plus n days is exactly day n of life.
        birth = new DateTime().minusDays(200).withTimeAtStartOfDay();
        settings.setChildName("Ola");
        settings.setChildBirthDate(birth);
        settings.setChildIsGirl(true);
        settings.setChildBirthWeek(2);
    }

    /** Opens the add screen from the chart and types the values and the day of life. */
    private MeasurementActivity enter(CentileChartActivity chart, String weight, String height, int day) {
        Screens.click(chart, "DODAJ POMIAR");
        MeasurementActivity screen = (MeasurementActivity) Screens.follow(chart);
        screen.childWeight.setText(weight);
        screen.childHeight.setText(height);
        DateTime date = birth.plusDays(day);
        // The month is passed zero-based, as date picker callbacks expect, and no picker view is
        // needed.
        screen.onDateSet(null, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        shadowOf(screen).clickMenuItem(R.id.measurememnt_accept);
        Screens.idle();
        return screen;
    }

    /**
     * The pager child at index tab is taken as that tab's page, and the line data sets come from
     * the chart's private data field.
     */
    private static List<LineDataSet> chartSets(CentileChartActivity activity, int tab) throws Exception {
        CombinedChart chart = (CombinedChart) ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.centile_view_pager))
                .getChildAt(tab).findViewById(R.id.centile_chart);
        Field data = CombinedChart.class.getDeclaredField("data");
        data.setAccessible(true);
        return ((CombinedData) data.get(chart)).getLineData().getDataSets();
    }

    @Test
    public void addOverwriteEditAndDelete() throws Exception {
        CentileChartActivity chart = Screens.start(CentileChartActivity.class);
        // The date column shows day and month only.
        String date = birth.plusDays(60).toString("dd.MM");

        MeasurementActivity add = enter(chart, "5,0", "56", 60);
        assertTrue(add.isFinishing());
        List<String> texts = Screens.texts(chart);
        // Day 60 is listed with its date, as "9 tyg.", and as "5,00 kg" and "56,0 cm", alongside
        // "50" and "25".
        assertTrue(texts.toString(), Screens.texts(chart).containsAll(Arrays.asList(date, "9 tyg.", "5,00 kg", "50", "56,0 cm", "25")));
        List<LineDataSet> sets = chartSets(chart, 0);
        Entry own = sets.get(7).getEntries().get(0);
        // The child's point sits at x index 60, the day of life, with the weight as its value.
        assertEquals(60, own.getXIndex());
        assertEquals(5.0f, own.getVal(), 0f);

        // Same day again: the question, then "yes" keeps the height and takes the new weight.
        MeasurementActivity again = enter(chart, "5,3", "", 60);
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(question.getWindow().getDecorView())
                .contains("Dla tego dnia jest już zapisany pomiar. Czy chcesz go nadpisać?"));
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(again.isFinishing());
        // Still one record for day 60: weight 5.3 and height 56.
        assertEquals(1, settings.getMeasurements().getMeasurements().size());
        assertEquals(5.3f, settings.getMeasurements().getMeasurements().get(0).getWeight(), 0f);
        assertEquals(56f, settings.getMeasurements().getMeasurements().get(0).getHeight(), 0f);
        assertTrue(Screens.texts(chart).contains("5,30 kg"));

        // A tapped row opens its measurement with the date locked; the change is saved after the question.
        Screens.click(chart, "5,30 kg");
        MeasurementActivity edit = (MeasurementActivity) Screens.follow(chart);
        // The form shows the stored value with a dot, although it was typed with a comma.
        assertEquals("5.3", edit.childWeight.getText().toString());
        assertFalse(edit.measurementDate.isEnabled());
        edit.childWeight.setText("5,1");
        // Saving an edit asks for confirmation first; the positive button of the latest dialog
        // saves.
        shadowOf(edit).clickMenuItem(R.id.measurememnt_accept);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(Screens.texts(chart).contains("5,10 kg"));

        Screens.click(chart, "5,10 kg");
        MeasurementActivity delete = (MeasurementActivity) Screens.follow(chart);
        // Deleting closes the form at once and removes the only record.
        Screens.click(delete, "USUŃ POMIAR");
        assertTrue(delete.isFinishing());
        assertFalse(Screens.texts(chart).contains("5,10 kg"));
        assertTrue(settings.getMeasurements().getMeasurements().isEmpty());
    }

    @Test
    public void refusedValuesAndDatesWithTheirMessages() {
        CentileChartActivity chart = Screens.start(CentileChartActivity.class);
        // Each row holds weight, height, day of life, expected message and expected title. An
        // empty or zero entry fails as missing, 1000 and 999,5 exceed 999, day -1 falls before
        // birth and day 365 falls past the first year. When both value and date fail, both
        // messages are joined and the date title is shown.
        String[][] refused = {
                {"", "0", "100", "Podaj wagę lub wzrost dziecka.", "Podaj wagę"},
                {"1000", "", "100", "Wartość nie może być większa niż 999.", "Wartość spoza zakresu"},
                {"", "999,5", "100", "Wartość nie może być większa niż 999.", "Wartość spoza zakresu"},
                {"5", "", "-1", "Data pomiaru musi przypadać w pierwszym roku życia dziecka.", "Niepoprawna data"},
                {"5", "", "365", "Data pomiaru musi przypadać w pierwszym roku życia dziecka.", "Niepoprawna data"},
                {"1000", "", "365", "Wartość nie może być większa niż 999. Data pomiaru musi przypadać w pierwszym roku życia dziecka.", "Niepoprawna data"},
        };
        for (String[] values : refused) {
            // Each row goes through the same add flow, and a refused entry leaves the form open.
            MeasurementActivity screen = enter(chart, values[0], values[1], Integer.parseInt(values[2]));
            assertFalse(Arrays.toString(values), screen.isFinishing());
            List<String> texts = new java.util.ArrayList<>();
            for (String text : Screens.texts(screen)) {
                texts.add(text.trim());
            }
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList(values[3], values[4])));
            // The refused form is closed by hand before the next row opens a new one.
            screen.finish();
            // The snackbar goes after its time, so the next one shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertTrue(settings.getMeasurements().getMeasurements().isEmpty());

        // The limits themselves pass: 999, the birth day and day 364; a comma is the decimal mark.
        assertTrue(enter(chart, "999", "", 0).isFinishing());
        assertTrue(enter(chart, "3,5", "", 364).isFinishing());
        List<Measurement> saved = settings.getMeasurements().getMeasurements();
        assertEquals(2, saved.size());
        assertEquals(999f, saved.get(0).getWeight(), 0f);
        assertEquals(3.5f, saved.get(1).getWeight(), 0f);
    }

    @Test
    public void chartsDrawTheSevenCurvesOfSexAndBirthWeekGroupAndTheChildsPoints() throws Exception {
        // A boy in birth week group 1, so the curves come from that group's tables. The zero
        // height on day 40 gives no height point, which leaves only day 90 on the height tab.
        settings.setChildIsGirl(false);
        settings.setChildBirthWeek(1);
        settings.addMeasurement(new Measurement(birth.plusDays(40), 4.2f, 0));
        settings.addMeasurement(new Measurement(birth.plusDays(90), 5.5f, 60f));
        CentileChartActivity chart = Screens.start(CentileChartActivity.class);
        double[][][] tables = {CentileChart.getCentileWeightData(false, 1), CentileChart.getCentileHeightData(false, 1)};
        // For each tab, flattened pairs of day and value for the child's points.
        float[][] own = {{40, 4.2f, 90, 5.5f}, {90, 60f}};
        for (int tab = 0; tab < 2; tab++) {
            List<LineDataSet> sets = chartSets(chart, tab);
            // Eight sets per tab: seven curves and the child's points.
            assertEquals(8, sets.size());
            for (int centile = 0; centile < 7; centile++) {
                List<Entry> curve = sets.get(centile).getEntries();
                // The curve starts with the table's first column on day 31 and ends on day 364.
                assertEquals(31, curve.get(0).getXIndex());
                assertEquals(tables[tab][centile][0], curve.get(0).getVal(), 1e-4);
                assertEquals(364, curve.get(curve.size() - 1).getXIndex());
            }
            List<Entry> points = sets.get(7).getEntries();
            // Half the flattened length gives the point count: two on the weight tab and one on
            // the height tab.
            assertEquals(own[tab].length / 2, points.size());
            for (int i = 0; i < points.size(); i++) {
                assertEquals((int) own[tab][2 * i], points.get(i).getXIndex());
                assertEquals(own[tab][2 * i + 1], points.get(i).getVal(), 0f);
            }
        }
        // A girl born in time gets another table.
        assertTrue(CentileChart.getCentileWeightData(true, 2)[0][0] != tables[0][0][0]);
    }
}
