// Stand-in for com.github.mikephil.charting.data.CombinedData of MPAndroidChart 2.x (not served):
// the x labels of a CombinedChart and its line and scatter data.
package com.github.mikephil.charting.data;

import java.util.List;

public class CombinedData {

    private final List<String> xVals;
    private LineData lineData;
    private ScatterData scatterData;

    public CombinedData(List<String> xVals) {
        this.xVals = xVals;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public void setData(LineData lineData) {
        this.lineData = lineData;
    }

    public LineData getLineData() {
        return lineData;
    }

    public void setData(ScatterData scatterData) {
        this.scatterData = scatterData;
    }

    public ScatterData getScatterData() {
        return scatterData;
    }
}
