// Stand-in for com.github.mikephil.charting.data.ScatterData of MPAndroidChart 2.x (not served):
// a list of scatter series (CentileChart builds one, no chart is given it).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class ScatterData {

    private final List<ScatterDataSet> dataSets = new ArrayList<>();

    public void addDataSet(ScatterDataSet dataSet) {
        dataSets.add(dataSet);
    }
}
