/*
 * Piecewise linear interpolation over sorted sample points. It computes one slope and intercept
 * per segment between neighbouring x values, then evaluates each query point on the segment that
 * contains it. Query points outside the sample range yield NaN. The long overload converts its
 * inputs to double and delegates.
 */
package pl.evdedex.mojedziecko.util;

import java.util.Arrays;

/**
 * Linear spline interpolation class.
 * 
 */
public class LinearInterpolation {
	public static double[] interpolate(double[] x, double[] y, double[] xi)
			throws IllegalArgumentException {

		if (x.length != y.length) {
			throw new IllegalArgumentException(
					"X and Y must be the same length.");
		}
		if (x.length == 1) {
			throw new IllegalArgumentException(
					"X must contain more than one value.");
		}
		double[] dx = new double[x.length - 1];
		double[] dy = new double[x.length - 1];
		double[] slope = new double[x.length - 1];
		double[] intercept = new double[x.length - 1];

		// Calculate the line equation (i.e. slope and intercept) between each
		// point
		for (int i = 0; i < x.length - 1; i++) {
			dx[i] = x[i + 1] - x[i];
			// x must be strictly increasing: an equal or decreasing neighbour is rejected before
			// any line is computed.
			if (dx[i] == 0.0) {
				throw new IllegalArgumentException(
						"X must be montotonic. A duplicate x-value was found.");
			}
			if (dx[i] < 0.0) {
				throw new IllegalArgumentException("X must be sorted.");
			}
			dy[i] = y[i + 1] - y[i];
			slope[i] = dy[i] / dx[i];
			// Stores the segment as y = slope * x + intercept, for example points (0,0) and
			// (10,20) give slope 2 and intercept 0.
			intercept[i] = y[i] - x[i] * slope[i];
		}

		// Perform the interpolation here
		double[] yi = new double[xi.length];
		for (int i = 0; i < xi.length; i++) {
			if ((xi[i] > x[x.length - 1]) || (xi[i] < x[0])) {
				yi[i] = Double.NaN;
			} else {
				// A miss returns minus the insertion point minus 1; for x = {0,10,20} and query 5
				// that is -2, and -loc - 2 gives segment 0. A loc of -1 cannot occur because
				// values below x[0] were already mapped to NaN.
				int loc = Arrays.binarySearch(x, xi[i]);
				if (loc < -1) {
					loc = -loc - 2;
					yi[i] = slope[loc] * xi[i] + intercept[loc];
				} else {
					// An exact match returns the sample's y directly.
					yi[i] = y[loc];
				}
			}
		}

		return yi;
	}

	public static double[] interpolate(long[] x, double[] y, long[] xi)
			throws IllegalArgumentException {

		double[] xd = new double[x.length];
		for (int i = 0; i < x.length; i++) {
			xd[i] = (double) x[i];
		}

		double[] xid = new double[xi.length];
		for (int i = 0; i < xi.length; i++) {
			xid[i] = (double) xi[i];
		}

		return LinearInterpolation.interpolate(xd, y, xid);
	}
}
