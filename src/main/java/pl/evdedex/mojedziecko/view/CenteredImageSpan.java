/*
 * Sizes and draws an inline drawable so that its middle sits on the middle of the text, using the
 * paint's font metrics in both getSize and draw.
 */
package pl.evdedex.mojedziecko.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span drawn centred on the middle of the text line, instead of on its baseline; the
 * line grows when the image is taller than the text.
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int drawableResId) {
        super(context, drawableResId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            // Metrics are measured from the baseline, and ascent is negative: ascent -20 and
            // descent 6 give a centre of -7.
            int textCenter = (textMetrics.ascent + textMetrics.descent) / 2;
            int halfImage = bounds.height() / 2;
            // A 40-high image then needs -27 to 13, so the line takes those values; a smaller
            // image keeps the text's own ones.
            fm.ascent = Math.min(textMetrics.ascent, textCenter - halfImage);
            fm.descent = Math.max(textMetrics.descent, textCenter + halfImage);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width is the right edge of the bounds, which equals the image width when the bounds
        // start at zero.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
        // y is the baseline: with y 100 the centre is 93, and a 40-high image is drawn from 73.
        int textCenter = y + (textMetrics.ascent + textMetrics.descent) / 2;
        canvas.save();
        canvas.translate(x, textCenter - drawable.getBounds().height() / 2);
        drawable.draw(canvas);
        canvas.restore();
    }
}
