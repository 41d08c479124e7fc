// Stand-in for com.github.mikephil.charting.charts.CombinedChart of MPAndroidChart 2.x (not
// served): a View that draws the line data sets of a CombinedData on a Canvas, with the x axis
// (below), the left and right y axes, the legend and the description as they are set. Touch:
// a drag moves a zoomed chart, a pinch zooms (x only, or both axes with pinch zoom), a tap
// highlights the nearest x index.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends View {

    private static final int Y_LABEL_COUNT = 6;
    private static final int GRID_COLOR = Color.rgb(200, 200, 200);
    private static final int HIGHLIGHT_COLOR = Color.rgb(255, 187, 115);

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private CombinedData data;
    private String description = "";
    private boolean drawGridBackground = true;
    private boolean highlightEnabled = true;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;

    /** Zoom and drag, applied on top of the mapping of the data into the content area. */
    private final Matrix touchMatrix = new Matrix();
    private final RectF content = new RectF();
    private int highlightedIndex = -1;
    /** The value range shown (see computeYRange). */
    private float yMin;
    private float yMax;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // No double-tap handling: the library zooms in on a double tap by default, while here each
        // tap of it counts as a single tap.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (dragEnabled) {
                    touchMatrix.postTranslate(-distanceX, -distanceY);
                    limitTouchMatrix();
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (highlightEnabled && data != null) {
                    // A tap always sets the rounded index and a repeat tap keeps it, whereas the
                    // library clears the highlight when the same entry is tapped again.
                    highlightedIndex = Math.round(screenToIndex(e.getX()));
                    invalidate();
                }
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (scaleEnabled) {
                    float factor = detector.getScaleFactor();
                    // Without pinch zoom this scales x only, whereas the library then scales x or
                    // y alone, picking the axis along which the fingers are farther apart.
                    touchMatrix.postScale(factor, pinchZoom ? factor : 1f, detector.getFocusX(), detector.getFocusY());
                    limitTouchMatrix();
                    invalidate();
                }
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(CombinedData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
        if (!enabled) {
            highlightedIndex = -1;
        }
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /** Drops the zoom, drag and highlight that touches have made. */
    public void resetTracking() {
        touchMatrix.reset();
        highlightedIndex = -1;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        scaleGestureDetector.onTouchEvent(event);
        if (!scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /** Keeps the zoom at least 1 and the zoomed data covering the whole content area. */
    private void limitTouchMatrix() {
        float[] values = new float[9];
        touchMatrix.getValues(values);
        float scaleX = Math.max(1f, values[Matrix.MSCALE_X]);
        float scaleY = Math.max(1f, values[Matrix.MSCALE_Y]);
        values[Matrix.MSCALE_X] = scaleX;
        values[Matrix.MSCALE_Y] = scaleY;
        values[Matrix.MTRANS_X] = clamp(values[Matrix.MTRANS_X], content.right - scaleX * content.right, content.left - scaleX * content.left);
        values[Matrix.MTRANS_Y] = clamp(values[Matrix.MTRANS_Y], content.bottom - scaleY * content.bottom, content.top - scaleY * content.top);
        touchMatrix.setValues(values);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private float dp(float value) {
        return value * density;
    }

    /**
     * The value range of the data, zero included when the left axis starts at zero, with a tenth
     * of the range added above and below.
     */
    private void computeYRange(List<DataSet> sets) {
        // One range, built from every set and the left axis's start-at-zero flag, serves both
        // axes, whereas the library sizes each axis from the sets that depend on it.
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (DataSet set : sets) {
            for (Entry entry : set.getEntries()) {
                yMin = Math.min(yMin, entry.getVal());
                yMax = Math.max(yMax, entry.getVal());
            }
        }
        if (yMin > yMax) {
            yMin = 0f;
            yMax = 1f;
        }
        if (axisLeft.isStartAtZeroEnabled()) {
            yMin = Math.min(0f, yMin);
            yMax = Math.max(0f, yMax);
        }
        float space = (yMax - yMin == 0f ? 1f : yMax - yMin) * 0.1f;
        if (!(axisLeft.isStartAtZeroEnabled() && yMin == 0f)) {
            yMin -= space;
        }
        yMax += space;
    }

    private int xCount() {
        return Math.max(2, data.getXVals().size());
    }

    private float toScreenX(float index) {
        float[] point = {content.left + index / (xCount() - 1) * content.width(), 0f};
        touchMatrix.mapPoints(point);
        return point[0];
    }

    private float toScreenY(float value) {
        float[] point = {0f, content.bottom - (value - yMin) / (yMax - yMin) * content.height()};
        touchMatrix.mapPoints(point);
        return point[1];
    }

    private float screenToIndex(float x) {
        float[] values = new float[9];
        touchMatrix.getValues(values);
        float unzoomed = (x - values[Matrix.MTRANS_X]) / values[Matrix.MSCALE_X];
        return (unzoomed - content.left) / content.width() * (xCount() - 1);
    }

    /**
     * Labels always show one decimal, whereas the library picks the number of decimals from the
     * label interval.
     */
    private String yLabel(float value) {
        return String.format("%.1f", value);
    }

    /** Splits the legend into rows that fit the width; returns the rows as lists of item indexes. */
    private List<List<Integer>> legendRows(float width, float formSize) {
        List<List<Integer>> rows = new ArrayList<>();
        // Items come only from what was set on the Legend, whereas the library builds them from
        // the data sets' labels and colours.
        String[] labels = legend.getLabels();
        float x = 0f;
        for (int i = 0; i < labels.length; i++) {
            float itemWidth = formSize * 1.5f + textPaint.measureText(labels[i]) + formSize;
            if (rows.isEmpty() || (x + itemWidth > width && x > 0f)) {
                rows.add(new ArrayList<>());
                x = 0f;
            }
            rows.get(rows.size() - 1).add(i);
            x += itemWidth;
        }
        return rows;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        List<DataSet> sets = new ArrayList<>();
        if (data.getLineData() != null) {
            sets.addAll(data.getLineData().getDataSets());
        }
        computeYRange(sets);

        float padding = dp(8f);
        float formSize = dp(8f);

        // Room for the legend at the bottom.
        textPaint.setTextSize(dp(10f));
        float legendLineHeight = Math.max(formSize, textPaint.getFontSpacing());
        List<List<Integer>> legendRows = legendRows(getWidth() - 2 * padding, formSize);
        float legendHeight = legendRows.size() * legendLineHeight;

        // Room for the axis labels.
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        float xLabelHeight = xAxis.isDrawLabelsEnabled() ? textPaint.getFontSpacing() : 0f;
        float leftLabelWidth = 0f;
        float rightLabelWidth = 0f;
        textPaint.setTextSize(dp(axisLeft.getTextSize()));
        if (axisLeft.isDrawLabelsEnabled()) {
            leftLabelWidth = Math.max(textPaint.measureText(yLabel(yMin)), textPaint.measureText(yLabel(yMax))) + padding;
        }
        textPaint.setTextSize(dp(axisRight.getTextSize()));
        if (axisRight.isDrawLabelsEnabled()) {
            rightLabelWidth = Math.max(textPaint.measureText(yLabel(yMin)), textPaint.measureText(yLabel(yMax))) + padding;
        }
        content.set(padding + leftLabelWidth,
                padding,
                getWidth() - padding - rightLabelWidth,
                getHeight() - padding - legendHeight - xLabelHeight);
        if (content.width() <= 0f || content.height() <= 0f) {
            return;
        }
        limitTouchMatrix();

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }

        drawYAxis(canvas, axisLeft, true, padding);
        drawYAxis(canvas, axisRight, false, padding);
        drawXAxis(canvas);

        canvas.save();
        canvas.clipRect(content);
        for (DataSet set : sets) {
            drawLineDataSet(canvas, (LineDataSet) set);
            // Values are drawn at any entry count, whereas the library stops drawing them once
            // more than its maximum visible count, 100 by default, are on screen.
            if (set.isDrawValuesEnabled()) {
                drawValues(canvas, set);
            }
        }
        if (highlightEnabled && highlightedIndex >= 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1f));
            paint.setColor(HIGHLIGHT_COLOR);
            float x = toScreenX(highlightedIndex);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        canvas.restore();

        drawLegend(canvas, legendRows, padding, formSize, legendLineHeight);

        if (description != null && !description.isEmpty()) {
            textPaint.setTextSize(dp(9f));
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, content.right - dp(4f), content.bottom - dp(4f), textPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left, float padding) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            // The six labels split the range evenly at raw values, whereas the library rounds the
            // interval to a round number.
            float value = yMin + i * (yMax - yMin) / (Y_LABEL_COUNT - 1);
            float y = toScreenY(value);
            if (y < content.top - 1f || y > content.bottom + 1f) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(GRID_COLOR);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = left ? content.left - padding / 2 : content.right + padding / 2;
                canvas.drawText(yLabel(value), x, y + textPaint.getTextSize() / 3, textPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(1f));
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        List<String> labels = data.getXVals();
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        // Only the skip count set on XAxis thins the labels, so without one every label is drawn
        // even where they overlap, whereas the library works out a spacing from the label widths
        // unless a count is given.
        for (int i = 0; i < labels.size(); i += xAxis.getLabelsToSkip() + 1) {
            float x = toScreenX(i);
            if (x < content.left - 1f || x > content.right + 1f) {
                continue;
            }
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(GRID_COLOR);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                float y = content.bottom - textPaint.ascent();
                canvas.drawText(labels.get(i), x, y, textPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(1f));
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
    }

    private void drawLineDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = toScreenX(entries.get(i).getXIndex());
            float y = toScreenY(entries.get(i).getVal());
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        if (set.getCircleSize() > 0f) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry entry : entries) {
                canvas.drawCircle(toScreenX(entry.getXIndex()), toScreenY(entry.getVal()), dp(set.getCircleSize()), paint);
            }
        }
    }

    private void drawValues(Canvas canvas, DataSet set) {
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (Entry entry : set.getEntries()) {
            canvas.drawText(set.formatValue(entry.getVal()), toScreenX(entry.getXIndex()),
                    toScreenY(entry.getVal()) - dp(6f), textPaint);
        }
    }

    private void drawLegend(Canvas canvas, List<List<Integer>> rows, float padding, float formSize, float lineHeight) {
        textPaint.setTextSize(dp(10f));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        List<Integer> colors = legend.getColors();
        String[] labels = legend.getLabels();
        float y = getHeight() - padding - rows.size() * lineHeight;
        for (List<Integer> row : rows) {
            float x = padding;
            for (int i : row) {
                if (i < colors.size()) {
                    paint.setColor(colors.get(i));
                    canvas.drawRect(x, y + (lineHeight - formSize) / 2, x + formSize, y + (lineHeight + formSize) / 2, paint);
                }
                x += formSize * 1.5f;
                canvas.drawText(labels[i], x, y + lineHeight / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
                x += textPaint.measureText(labels[i]) + formSize;
            }
            y += lineHeight;
        }
    }
}
