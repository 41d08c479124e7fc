/*
 * Checks LinearInterpolation.interpolate on three knots, and checks its argument validation.
 */
package pl.evdedex.mojedziecko.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class LinearInterpolationTest {

    @Test
    public void interpolatesBetweenKnotsHitsKnotsAndGivesNaNOutside() {
        double[] x = {0, 10, 20};
        double[] y = {3, 4, 8};
        double[] yi = LinearInterpolation.interpolate(x, y, new double[]{5, 10, 15, 20, -1, 21});
        // 5 is halfway from 3 to 4, giving 3.5, and 15 is halfway from 4 to 8, giving 6. The knots
        // themselves return their y values, while -1 and 21 lie outside 0..20 and give NaN.
        assertArrayEquals(new double[]{3.5, 4, 6, 8, Double.NaN, Double.NaN}, yi, 1e-9);
    }

    @Test
    public void rejectsUnsortedDuplicateAndMismatchedInput() {
        // Equal x values, descending x values, and x and y arrays of different lengths each throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> LinearInterpolation.interpolate(new double[]{0, 0}, new double[]{1, 2}, new double[]{0}));
        assertThrows(IllegalArgumentException.class,
                () -> LinearInterpolation.interpolate(new double[]{2, 1}, new double[]{1, 2}, new double[]{1}));
        assertThrows(IllegalArgumentException.class,
                () -> LinearInterpolation.interpolate(new double[]{1, 2}, new double[]{1}, new double[]{1}));
    }
}
