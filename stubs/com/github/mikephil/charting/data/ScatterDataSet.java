// Stand-in for com.github.mikephil.charting.data.ScatterDataSet of MPAndroidChart 2.x (not
// served): a series with the size (dp) of the square its entries would be drawn as.
package com.github.mikephil.charting.data;

import java.util.List;

public class ScatterDataSet extends DataSet {

    private float scatterShapeSize = 10f;

    public ScatterDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setScatterShapeSize(float sizeDp) {
        this.scatterShapeSize = sizeDp;
    }
}
