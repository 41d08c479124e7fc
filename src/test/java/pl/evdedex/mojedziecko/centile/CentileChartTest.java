/*
 * Checks the centile tables chosen by sex and birth-week group, and the daily values interpolated
 * from them. getCentileWeightData and getCentileHeightData return a table of seven centile rows by
 * month columns, or null for a group outside 0 to 2. getDayCentiles turns one table into one value
 * a day per row.
 */
package pl.evdedex.mojedziecko.centile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CentileChartTest {

    @Test
    public void dayCentilesHitTheMonthColumnsAndLieBetweenThem() {
        double[][] table = CentileChart.getCentileWeightData(true, 2);
        double[][] days = CentileChart.getDayCentiles(table);
        assertEquals(7, days.length);
        for (int centile = 0; centile < 7; centile++) {
            // One value a day from day 31 to day 364; the columns sit on days 0, 30, 60, 91, ... 334.
            assertEquals(334, days[centile].length);
            // Indexes 0, 30 and 91 hit columns 0, 1 and 3 exactly.
            assertEquals(table[centile][0], days[centile][0], 1e-9);
            assertEquals(table[centile][1], days[centile][30], 1e-9);
            assertEquals(table[centile][3], days[centile][91], 1e-9);
            // Between columns the value is linear: index 15 lies 15 of the 30 days from column 0
            // to column 1, so it is their mean.
            assertEquals((table[centile][0] + table[centile][1]) / 2, days[centile][15], 1e-9);
            // The last index, 333, is 29/30 of the way from column 10 to column 11, so column 11
            // itself is never reached.
            assertEquals(table[centile][10] + (table[centile][11] - table[centile][10]) * 29 / 30, days[centile][333], 1e-9);
        }
        // A null table gives null, not an empty array.
        assertNull(CentileChart.getDayCentiles(null));
    }

    @Test
    public void tablesFollowSexAndBirthWeekGroup() {
        for (int week = 0; week < 3; week++) {
            // assertNotSame compares identity, so these checks only show that each sex and group
            // gets a distinct array.
            assertNotSame(CentileChart.getCentileWeightData(true, week), CentileChart.getCentileWeightData(false, week));
            assertNotSame(CentileChart.getCentileHeightData(true, week), CentileChart.getCentileHeightData(false, week));
            for (int other = week + 1; other < 3; other++) {
                assertNotSame(CentileChart.getCentileWeightData(true, week), CentileChart.getCentileWeightData(true, other));
                assertNotSame(CentileChart.getCentileHeightData(false, week), CentileChart.getCentileHeightData(false, other));
            }
        }
        // A delta of 0 pins the first column exactly.
        assertArrayEquals(new double[]{3.30, 3.65, 4.00, 4.35, 4.55, 4.80, 5.05},
                column(CentileChart.getCentileWeightData(true, 2)), 0);
        assertArrayEquals(new double[]{42.9, 44.2, 45.7, 48.1, 50.8, 51.8, 52.8},
                column(CentileChart.getCentileHeightData(false, 1)), 0);
        // No birth week chosen: no table.
        assertNull(CentileChart.getCentileWeightData(true, -1));
        assertNull(CentileChart.getCentileHeightData(false, 3));
    }

    private static double[] column(double[][] table) {
        double[] first = new double[table.length];
        for (int i = 0; i < table.length; i++) {
            first[i] = table[i][0];
        }
        return first;
    }
}
