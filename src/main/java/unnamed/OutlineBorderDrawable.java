/*
 * Draws a rounded white stroke only while the public selected flag is true. Setting selected does
 * not redraw by itself; draw reads the flag on each pass. Alpha and colour filter changes go to
 * the single paint and request a redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * OutlineFocusBorderLayout's foreground: while selected, a white rounded border of strokeWidth
 * drawn inside the bounds (the layout clips to its outline), as FocusBorderLayout draws its own.
 */
public final class OutlineBorderDrawable extends Drawable {
    public final float radius;
    public final float strokeWidth;
    public boolean selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public OutlineBorderDrawable(float radius, float strokeWidth) {
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-1);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!selected) {
            return;
        }
        // A stroke is centred on its path, so insetting by half the width keeps it inside the
        // bounds. The corner radius shrinks by the same half and stops at 0, so radius 8 with
        // stroke 4 draws corner 6.
        float half = strokeWidth / 2.0f;
        rect.set(getBounds());
        rect.inset(half, half);
        float r = Math.max(0.0f, radius - half);
        canvas.drawRoundRect(rect, r, r, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the border covers only the edges and its anti-aliased
        // pixels are partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
