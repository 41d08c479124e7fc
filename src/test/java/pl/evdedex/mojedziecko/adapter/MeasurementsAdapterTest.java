/*
 * Checks the centile band each measurement row shows for one set of weights, read under two child
 * profiles. The bands helper walks the rows laid out on the first page of the pager, and the tall
 * screen qualifier lets every row be laid out at once. Settings are written before each start of
 * the screen, so the second start picks up the changed sex and birth-week group.
 */
package pl.evdedex.mojedziecko.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.evdedex.mojedziecko.CentileChartActivity;
import pl.evdedex.mojedziecko.R;
import pl.evdedex.mojedziecko.Screens;
import pl.evdedex.mojedziecko.model.Measurement;
import pl.evdedex.mojedziecko.service.SettingsService;

/** The centile band each measurement row shows, read from the weight list of the centile screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class MeasurementsAdapterTest {

    /**
     * Returns one string per laid-out row that has a centile view, in display order; rows without
     * one are skipped, which keeps the advert row out of the list.
     */
    private static List<String> bands(CentileChartActivity screen) {
        RecyclerView list = (RecyclerView) ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.centile_view_pager))
                .getChildAt(0).findViewById(R.id.centile_measurements_list);
        List<String> bands = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.measurement_item_centile) != null) {
                // The indicator's visibility is folded into the text, so "- no indicator" means a
                // dash shown with the indicator hidden.
                bands.add(((android.widget.TextView) row.findViewById(R.id.measurement_item_centile)).getText()
                        + (row.findViewById(R.id.measurement_item_centile_indicator).getVisibility() == View.VISIBLE ? "" : " no indicator"));
            }
        }
        return bands;
    }

    @Test
    public void eachValueShowsTheBandOfItsDayAndSex() {
        SettingsService settings = Screens.settings();
        // Starting at midnight 300 days back makes birth.plusDays(n) land exactly on day n, so
        // each value sits on the day its band is read for.
        DateTime birth = new DateTime().minusDays(300).withTimeAtStartOfDay();
        settings.setChildName("Ola");
        settings.setChildBirthDate(birth);
        settings.setChildIsGirl(true);
        settings.setChildBirthWeek(2);
        // Girls born in time; on these days the bands are the table's month columns (days 31, 61, 91, 122, ...).
        int[] days = {20, 31, 61, 91, 122, 152, 183, 213, 243};
        float[] weights = {4.0f, 3.5f, 4.5f, 5.4f, 6.5f, 7.3f, 8.2f, 9.2f, 10.5f};
        for (int i = 0; i < days.length; i++) {
            settings.addMeasurement(new Measurement(birth.plusDays(days[i]), weights[i], 0));
        }
        // Rows run newest first: day 243 (10.5) gets a dash, days 213 down to 31 get 97 down to 3,
        // and day 20 again gets a dash.
        CentileChartActivity screen = Screens.start(CentileChartActivity.class);
        // Newest first, the (hidden) advert row second.
        assertEquals(Arrays.asList("- no indicator", "97", "90", "75", "50", "25", "10", "3", "- no indicator"),
                bands(screen));

        // The same values of a boy born early fall in other bands.
        settings.setChildIsGirl(false);
        settings.setChildBirthWeek(1);
        screen = Screens.start(CentileChartActivity.class);
        // For the boy the oldest value, day 20, still shows a dash, while day 243 now falls in the
        // 97 band.
        assertEquals(Arrays.asList("97", "90", "90", "75", "90", "75", "90", "90", "- no indicator"),
                bands(screen));
    }
}
