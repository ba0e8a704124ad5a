/*
 * Path operation that draws a line to (x, y) in the shape's local coordinates.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class PointElement extends com.google.android.material.shape.ShapePath.PathOperation {
    public float x;
    public float y;

    @Override
    public final void applyToPath(Matrix matrix, Path path) {
        // Maps the path into local space with the inverse matrix, adds the line there and maps it
        // back, so the point is transformed by matrix exactly once.
        Matrix inverse = this.matrix;
        matrix.invert(inverse);
        path.transform(inverse);
        path.lineTo(this.x, this.y);
        path.transform(matrix);
    }
}
