// Stand-in for com.github.mikephil.charting.components.Legend of MPAndroidChart 2.x (not served):
// the colours and labels drawn under the chart, and their text colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Legend {

    private List<Integer> colors = new ArrayList<>();
    private String[] labels = new String[0];
    private int textColor = Color.BLACK;

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public String[] getLabels() {
        return labels;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
