// Stand-in for com.github.mikephil.charting.utils.ValueFormatter of MPAndroidChart 2.x (not
// served): turns a drawn value into its text.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
