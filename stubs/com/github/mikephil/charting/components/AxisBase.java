// Stand-in for the axis settings of MPAndroidChart 2.x (not served), shared by XAxis and YAxis:
// label text size (dp) and colour, and whether the axis line, grid lines and labels are drawn.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase {

    private float textSize = 10f;
    private int textColor = Color.BLACK;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;

    public void setTextSize(float textSizeDp) {
        this.textSize = textSizeDp;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }
}
