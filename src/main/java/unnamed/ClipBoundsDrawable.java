/*
 * Draws the superclass drawing with a rectangular hole cut out of it, using the bounds held in a
 * ClipBoundsState. setClipRect changes those bounds and asks for a redraw, mutate gives the
 * drawable its own state object, and d applies the clip around the superclass draw call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class ClipBoundsDrawable extends hz7 {
    public static final int DEFAULT_FLAGS = 0;
    public ClipBoundsState state;

    @Override
    public final Drawable mutate() {
        // Points this drawable at a new ClipBoundsState built from the current one, so later
        // setClipRect calls edit that new object rather than the state it was holding before.
        this.state = new ClipBoundsState(this.state);
        return this;
    }

    @Override
    public final void d(Canvas canvas) {
        // With empty bounds nothing is clipped and no save/restore pair is needed, so drawing is
        // passed straight through.
        if (this.state.bounds.isEmpty()) {
            super.d(canvas);
            return;
        }
        // The save here is matched by the restore below, so the difference clip stays within this
        // draw and does not reach later drawing on the same canvas.
        canvas.save();
        // everything inside the bounds is cut out of the drawing
        if (Build.VERSION.SDK_INT >= 26) {
            vv0.q(canvas, this.state.bounds);
        } else {
            canvas.clipRect(this.state.bounds, Region.Op.DIFFERENCE);
        }
        super.d(canvas);
        canvas.restore();
    }

    public final void setClipRect(float f, float f2, float f3, float f4) {
        ClipBoundsState clipBoundsState = this.state;
        RectF rectF = clipBoundsState.bounds;
        // The rect is rewritten and invalidateSelf called only when at least one of the four edges
        // differs, so setting the same rect again does not trigger a redraw.
        if (f != rectF.left || f2 != rectF.top || f3 != rectF.right || f4 != rectF.bottom) {
            rectF.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }

    public ClipBoundsDrawable(DrawableState drawableState) {
        super(drawableState);
    }
}
