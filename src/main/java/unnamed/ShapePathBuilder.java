/*
 * Fills a caller's Path in two passes over four sides indexed 0 to 3. The first pass draws each
 * side into its PathBuilder3 and gives it a translate-and-rotate matrix anchored at a corner of
 * the bounds. It also gives each side a second matrix anchored at that side's mapped end point.
 * The second pass chains the mapped sides with connecting curves between consecutive sides. A
 * curve that intersects a neighbouring side goes into edgeClipPath, which is unioned into the
 * result at the end. All scratch paths, matrices and buffers are fields that each call overwrites,
 * so one instance must serve one call at a time.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Builds the outline path of a shape model from its corners and edges.
 */
public final class ShapePathBuilder {

    /**
     * Per-side state indexed 0 to 3. The constructor fills every slot once, and each build reuses
     * them.
     */
    public final PathBuilder3[] edges = new PathBuilder3[4];
    public final Matrix[] edgeMatrices = new Matrix[4];
    public final Matrix[] cornerMatrices = new Matrix[4];

    /**
     * Scratch objects shared by every call; their contents only mean something during a single
     * buildPath run.
     */
    public final PointF tempPoint = new PointF();
    public final Path edgeClipPath = new Path();
    public final Path rectPath = new Path();
    public final PathBuilder3 cornerCurve = new PathBuilder3();
    public final float[] pointBuffer = new float[2];
    public final float[] secondPointBuffer = new float[2];
    public final Path cornerPath = new Path();
    public final Path scratchPath = new Path();

    /**
     * Returns the shared instance on the main thread, a new one on any other thread.
     */
    public static ShapePathBuilder obtain() {
        // Off the main thread each call allocates a new builder, so background callers never share
        // the cached instance's scratch state.
        return !Looper.getMainLooper().getThread().equals(Thread.currentThread())
                ? new ShapePathBuilder()
                : ShapePathBuilderCache.instance;
    }

    public ShapePathBuilder() {
        for (int i = 0; i < 4; i++) {
            edges[i] = new PathBuilder3();
            edgeMatrices[i] = new Matrix();
            cornerMatrices[i] = new Matrix();
        }
    }

    public final void buildPath(
            ShapeAppearanceModel2 shapeAppearanceModel,
            float[] fixedSize,
            float interpolation,
            RectF bounds,
            Holder pathListener,
            Path path) {
        // The output and the clip accumulator are rewound so earlier calls leave nothing behind.
        // rectPath is refilled with the bounds for the later DIFFERENCE operation.
        path.rewind();
        edgeClipPath.rewind();
        rectPath.rewind();
        rectPath.addRect(bounds, Path.Direction.CW);
        for (int i = 0; i < 4; i++) {
            // When fixedSize is given, side i uses a FixedEdgeTreatment of fixedSize[i] instead of
            // the model's edge, so the array is read at indices 0 through 3.
            EdgeTreatment edge = fixedSize == null
                    ? i == 1 ? shapeAppearanceModel.rightEdge
                    : i == 2 ? shapeAppearanceModel.bottomEdge
                    : i == 3 ? shapeAppearanceModel.leftEdge
                    : shapeAppearanceModel.topEdge
                    : new FixedEdgeTreatment(fixedSize[i]);

            ComposeUtils5 corner = i == 1 ? shapeAppearanceModel.bottomRightCorner
                    : i == 2 ? shapeAppearanceModel.bottomLeftCorner
                    : i == 3 ? shapeAppearanceModel.topLeftCorner
                    : shapeAppearanceModel.topRightCorner;

            PathBuilder3 cornerPath = edges[i];
            corner.getClass();
            // The corner treatment draws into edges[i]. It uses the interpolation and the length
            // that the chosen edge treatment reports for these bounds.
            corner.drawCircleArc(
                    cornerPath,
                    interpolation,
                    edge.getEdgeLength(bounds)
            );

            // The rotation is 90 degrees times the next index, wrapping at 4. Sides 0, 1, 2 and 3
            // get 90, 180, 270 and 0.
            float edgeRotation = ((i + 1) % 4) * 90;
            Matrix edgeMatrix;
            float cornerRotation = edgeRotation;

            edgeMatrix = edgeMatrices[i];
            edgeMatrix.reset();
            PointF boundsCenter = tempPoint;
            // The anchor is a bounds corner: right-top, right-bottom, left-bottom and left-top for
            // indices 0 to 3.
            if (i == 1) {
                boundsCenter.set(bounds.right, bounds.bottom);
            } else if (i == 2) {
                boundsCenter.set(bounds.left, bounds.bottom);
            } else if (i == 3) {
                boundsCenter.set(bounds.left, bounds.top);
            } else {
                boundsCenter.set(bounds.right, bounds.top);
            }
            // Translate followed by preRotate means local points are rotated first and then moved
            // to the anchor.
            edgeMatrix.setTranslate(tempPoint.x, tempPoint.y);
            edgeMatrix.preRotate(edgeRotation);

            // The corner matrix starts at the mapped end point of this edge.
            Matrix cornerMatrix = cornerMatrices[i];
            cornerMatrix.reset();
            PathBuilder3 edgePath = edges[i];
            pointBuffer[0] = edgePath.endX;
            pointBuffer[1] = edgePath.endY;
            edgeMatrix.mapPoints(pointBuffer);
            cornerMatrix.setTranslate(pointBuffer[0], pointBuffer[1]);
            cornerMatrix.preRotate(cornerRotation);
        }
        // The second pass needs every matrix from the first, because each side also maps the next
        // side's start point.
        for (int i = 0; i < 4; i++) {
            PathBuilder3 edgePath = edges[i];
            edgePath.getClass();
            pointBuffer[0] = 0;
            pointBuffer[1] = edgePath.startY;
            edgeMatrices[i].mapPoints(pointBuffer);
            // Only side 0 begins a contour. Later sides draw a straight line from the current end
            // to their own mapped start.
            if (i == 0) {
                path.moveTo(pointBuffer[0], pointBuffer[1]);
            } else {
                path.lineTo(pointBuffer[0], pointBuffer[1]);
            }

            edgePath = edges[i];
            edgePath.drawTo(edgeMatrices[i], path);
            // With a listener, this side's flag at index i is cleared. A copy of its segments and
            // of its matrix is stored in edgePaths[i].
            if (pathListener != null) {
                ((ShapeBuilderState) pathListener.value).edgeFlags
                        .set(i, false);
                Matrix matrix = edgeMatrices[i];
                ShapePath[] edgePaths = ((ShapeBuilderState) pathListener.value).edgePaths;
                edgePath.arcTo(edgePath.endRotation);
                edgePaths[i] = new PathSnapshot(new ArrayList<>(edgePath.segments), new Matrix(matrix));
            }

            // The index wraps, so side 3 connects back to side 0.
            int nextIndex = (i + 1) % 4;

            edgePath = edges[i];
            pointBuffer[0] = edgePath.endX;
            pointBuffer[1] = edgePath.endY;
            edgeMatrices[i].mapPoints(pointBuffer);
            float distanceFromCorner = pointBuffer[0];
            float distanceFromCorner1 = pointBuffer[1];

            edgePath = edges[nextIndex];
            edgePath.getClass();
            secondPointBuffer[0] = 0;
            secondPointBuffer[1] = edgePath.startY;
            edgeMatrices[nextIndex].mapPoints(secondPointBuffer);
            float distanceFromCorner2 = secondPointBuffer[0];
            float distanceFromCorner3 = secondPointBuffer[1];

            // The connecting length is the straight distance from this side's mapped end to the
            // next side's mapped start, reduced by CORNER_PATH_MAX_OFFSET and floored at 0. For
            // example, points 10 apart give 9.999, and coincident points give 0.
            float arcLength = (float) Math.hypot(
                    distanceFromCorner - distanceFromCorner2,
                    distanceFromCorner1 - distanceFromCorner3);
            arcLength = Math.max(arcLength - CORNER_PATH_MAX_OFFSET, 0f);

            edgePath = edges[i];
            pointBuffer[0] = edgePath.endX;
            pointBuffer[1] = edgePath.endY;
            edgeMatrices[i].mapPoints(pointBuffer);

            float perpendicularDistance;
            if (i == 1 || i == 3) {
                perpendicularDistance = Math.abs(bounds.centerX() - pointBuffer[0]);
            } else {
                perpendicularDistance = Math.abs(bounds.centerY() - pointBuffer[1]);
            }

            PathBuilder3 cornerCurve = this.cornerCurve;
            // The shared curve is reset before each side, so segments never pile up across sides.
            cornerCurve.reset(0, 270, 0);

            (i == 1 ? shapeAppearanceModel.bottomRightSide
                    : i == 2 ? shapeAppearanceModel.topRightSide
                    : i == 3 ? shapeAppearanceModel.topLeftSide
                    : shapeAppearanceModel.bottomLeftSide).getClass();

            cornerCurve.lastY(arcLength, 0f);

            Path cornerPath = this.cornerPath;
            cornerPath.reset();
            cornerCurve.drawTo(cornerMatrices[i], cornerPath);

            // Curves that touch an adjacent edge go into a separate path merged at the end.
            boolean cornerConcave = hasVisibleCorner(cornerPath, i) || hasVisibleCorner(cornerPath, nextIndex);
            // A curve that intersects side i or the next side is drawn into edgeClipPath as its
            // own contour, starting at its mapped start point. Otherwise it is appended straight
            // to the main path.
            if (cornerConcave) {
                cornerPath.op(cornerPath, rectPath, Path.Op.DIFFERENCE);

                pointBuffer[0] = 0;
                pointBuffer[1] = cornerCurve.startY;
                cornerMatrices[i].mapPoints(pointBuffer);
                edgeClipPath.moveTo(pointBuffer[0], pointBuffer[1]);

                cornerCurve.drawTo(cornerMatrices[i], edgeClipPath);
            } else {
                cornerCurve.drawTo(cornerMatrices[i], path);
            }

            // Connecting-curve snapshots use flag slots 4 to 7, after the four side slots.
            if (pathListener != null) {
                Matrix matrix = cornerMatrices[i];

                ((ShapeBuilderState) pathListener.value).edgeFlags.set(i + 4, false);
                ShapePath[] cornerPaths = ((ShapeBuilderState) pathListener.value).cornerPaths;
                cornerCurve.arcTo(cornerCurve.endRotation);
                cornerPaths[i] = new PathSnapshot(new ArrayList<>(cornerCurve.segments), new Matrix(matrix));
            }
        }
        path.close();
        edgeClipPath.close();

        // The union runs only when some connecting curve was diverted, so most builds skip the
        // boolean operation.
        if (!edgeClipPath.isEmpty()) {
            path.op(edgeClipPath, Path.Op.UNION);
        }
    }

    /**
     * The amount subtracted from every connecting curve's length.
     */
    private static final float CORNER_PATH_MAX_OFFSET = .001f;

    /**
     * Draws the side at index with its matrix into scratchPath and replaces cornerPath with its
     * intersection with that side. It returns true when the intersection's bounds are not empty,
     * and leaves cornerPath holding the intersection.
     */
    public final boolean hasVisibleCorner(Path cornerPath, int index) {
        Path tempPath = scratchPath;
        tempPath.reset();
        edges[index].drawTo(edgeMatrices[index], tempPath);
        RectF tempRectF = new RectF();
        cornerPath.computeBounds(tempRectF, true);
        tempPath.computeBounds(tempRectF, true);
        cornerPath.op(tempPath, Path.Op.INTERSECT);
        cornerPath.computeBounds(tempRectF, true);
        return !tempRectF.isEmpty() || (tempRectF.width() > 1 && tempRectF.height() > 1);
    }
}
