/*
 * Draws an image span so its drawable sits centred on the middle of the text, and reports line
 * metrics that make room for it around that middle. getSize and draw both use the paint's font
 * metrics and the drawable's current bounds, so the bounds must be set before layout; draw only
 * moves the canvas and leaves the bounds as they are.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Baseline y plus descent, minus half the text height, gives the text's middle;
        // subtracting half the drawable height then gives the drawable's top. With ascent -20,
        // descent 6 and a 30-tall drawable: y + 6 - 13 - 15 = y - 22. Both halves use integer
        // division.
        canvas.translate(x, y + fm.descent - ((fm.descent - fm.ascent) / 2) - ((drawable.getBounds().bottom - drawable.getBounds().top) / 2));
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fmPaintMidHeight = (fmPaint.descent - fmPaint.ascent) / 2;
            int drawMidHeight = (rect.bottom - rect.top) / 2;
            int centerY = fmPaint.ascent + fmPaintMidHeight;
            // With ascent -20, descent 6 and a 30-tall drawable, centerY is -20 + 13 = -7, so
            // ascent and top become -22 and descent and bottom become 8.
            fm.ascent = centerY - drawMidHeight;
            fm.top = fm.ascent;
            fm.bottom = centerY + drawMidHeight;
            fm.descent = fm.bottom;
        }
        // The advance width is bounds.right, which equals the drawable width only when its left
        // bound is 0.
        return rect.right;
    }
}
