// Stand-in for com.github.mikephil.charting.data.LineData of MPAndroidChart 2.x (not served): the
// line series of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;

    /** The x labels are those of the CombinedData the line data is put in. */
    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public void addDataSet(LineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
