// Stand-in for com.github.mikephil.charting.data.ScatterData of MPAndroidChart 2.x (not served):
// the scatter series of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class ScatterData {

    private final List<ScatterDataSet> dataSets = new ArrayList<>();

    public void addDataSet(ScatterDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<ScatterDataSet> getDataSets() {
        return dataSets;
    }
}
