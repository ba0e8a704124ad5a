/*
 * A horizontal progress bar that draws a rounded track and fills it from the left in proportion to
 * progress / max. max starts at 100 and progress at 0. setMax rejects values below 1 and
 * setProgress clamps into 0..max, so through the setters the ratio in onDraw stays between 0 and
 * 1. Both setters invalidate only when the stored value changes.
 */
package ru.renritec.uikit.tv.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ru.renritec.uikit.R;

import kotlin.ranges.RangesKt;

public final class VideoProgressView extends View {
    /**
     * 4 dp in pixels, e.g. 8 at density 2.0; onDraw caps it at half the height.
     */
    public final float cornerRadius;
    public final Paint trackPaint;
    public final Paint progressPaint;
    public final RectF barBounds;

    /**
     * Starts at 100; setMax keeps it above 0, which keeps the division in onDraw defined.
     */
    public int max;

    public int progress;

    public VideoProgressView(Context context) {
        // Flags 6 has bit 2 set, so attrs is dropped; flags 4 in the next constructor keeps it.
        this(context, null, 6);
    }

    public VideoProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public VideoProgressView(Context context, AttributeSet attrs, int flags) {
        super(context, (flags & 2) != 0 ? null : attrs, 0);

        this.cornerRadius = this.getResources().getDisplayMetrics().density * 4.0f;

        // Paint(1) is ANTI_ALIAS_FLAG, for smooth rounded ends on both paints.
        Paint paint = new Paint(1);
        paint.setColor(context.getColor(R.color.surface_6));
        this.trackPaint = paint;

        Paint paint2 = new Paint(1);
        paint2.setColor(context.getColor(R.color.accent_3));
        this.progressPaint = paint2;

        this.barBounds = new RectF();
        this.max = 100;
    }

    public final int getMax() {
        return this.max;
    }

    public final int getProgress() {
        return this.progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float width = (float)this.getWidth();
        float height = (float)this.getHeight();
        // Capping at half the height keeps the ends fully round on thin bars; e.g. height 6 px
        // gives radius 3 even when cornerRadius is 8.
        float radius = Math.min(this.cornerRadius, height / 2.0F);

        RectF bounds = this.barBounds;
        bounds.set(0.0F, 0.0F, width, height);

        // E.g. progress 30 with max 100 gives 0.3.
        float progressRatio = (float)this.progress / (float)this.max;
        Paint paint = this.progressPaint;
        // Full and empty bars draw one rounded rect in a single paint: the progress paint at 1 or
        // more, the track paint at 0 or less.
        if (progressRatio >= 1.0F) {
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }
        else {
            paint = this.trackPaint;
            if (progressRatio <= 0.0F) {
                canvas.drawRoundRect(bounds, radius, radius, paint);
            }
            else {
                // Partial progress draws the whole track first, then the full-width progress shape
                // clipped to width times ratio. The left end stays rounded and the right edge is
                // cut straight; e.g. width 200 at 0.3 clips at 60 px.
                canvas.drawRoundRect(bounds, radius, radius, paint);
                int save = canvas.save();
                canvas.clipRect(0.0F, 0.0F, width * progressRatio, height);
                canvas.drawRoundRect(bounds, radius, radius, this.progressPaint);
                // Removes the clip so later drawing is not limited to the filled part.
                canvas.restoreToCount(save);
            }
        }
    }

    public final void setMax(int value) {
        // A zero or negative max is refused with IllegalArgumentException.
        if (value <= 0) {
            throw new IllegalArgumentException("max must be > 0");
        }

        if (this.max != value) {
            this.max = value;

            // Progress above the new max is pulled down through setProgress; e.g. progress 80 with
            // a new max of 50 becomes 50.
            if (this.progress > value) {
                this.setProgress(value);
            }
            this.invalidate();
        }
    }

    public final void setProgress(int value) {
        // Out-of-range values are clamped, not rejected: with max 100, 150 becomes 100 and -5
        // becomes 0.
        int clamped = RangesKt.coerceIn(value, 0, this.max);

        // Redraws only when the clamped value differs from the stored one.
        if (this.progress != clamped) {
            this.progress = clamped;
            this.invalidate();
        }
    }
}
