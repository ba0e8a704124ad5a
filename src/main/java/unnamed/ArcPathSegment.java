/*
 * Appends an elliptical arc to a path that lives in a transformed space. The arc is bounded by a
 * stored rectangle and runs from startAngle through sweepAngle. applyToPath undoes the transform,
 * adds the arc in local coordinates, then reapplies the transform.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcPathSegment extends com.google.android.material.shape.ShapePath.PathOperation {
    /**
     * One rectangle is shared by every instance and reset on each call.
     */
    public static final RectF rect = new RectF();
    public final float bottom;
    public final float left;
    public final float right;
    public float startAngle;
    public float sweepAngle;
    public final float top;

    public ArcPathSegment(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void applyToPath(Matrix transform, Path destination) {
        Matrix matrix = this.matrix;
        transform.invert(matrix);
        destination.transform(matrix);
        float f = this.left;
        float f2 = this.top;
        float f3 = this.right;
        float f4 = this.bottom;
        RectF rectF = rect;
        rectF.set(f, f2, f3, f4);
        // Passing forceMoveTo false joins the path's current point to the arc start with a line
        // instead of starting a new contour.
        destination.arcTo(rectF, this.startAngle, this.sweepAngle, false);
        destination.transform(transform);
    }
}
