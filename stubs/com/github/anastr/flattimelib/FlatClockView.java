// Stand-in for com.github.anastr.flattimelib.FlatClockView of FlatTimeLib (not served): a plain
// View drawing a clock face with hour marks and the hands of the time at which it is drawn.
package com.github.anastr.flattimelib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

public class FlatClockView extends View {

    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FlatClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        facePaint.setColor(Color.WHITE);
        markPaint.setColor(Color.DKGRAY);
        markPaint.setStrokeWidth(2f * density);
        handPaint.setColor(Color.DKGRAY);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, facePaint);
        for (int hour = 0; hour < 12; hour++) {
            double angle = Math.toRadians(hour * 30);
            canvas.drawLine(cx + (float) Math.sin(angle) * r * 0.85f, cy - (float) Math.cos(angle) * r * 0.85f,
                    cx + (float) Math.sin(angle) * r * 0.95f, cy - (float) Math.cos(angle) * r * 0.95f, markPaint);
        }
        Calendar now = Calendar.getInstance();
        float minutes = now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60f;
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        drawHand(canvas, cx, cy, hours * 30f, r * 0.5f, r * 0.06f);
        drawHand(canvas, cx, cy, minutes * 6f, r * 0.75f, r * 0.04f);
        drawHand(canvas, cx, cy, now.get(Calendar.SECOND) * 6f, r * 0.85f, r * 0.015f);
    }

    private void drawHand(Canvas canvas, float cx, float cy, float degrees, float length, float width) {
        double angle = Math.toRadians(degrees);
        handPaint.setStrokeWidth(width);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(angle) * length, cy - (float) Math.cos(angle) * length, handPaint);
    }
}
