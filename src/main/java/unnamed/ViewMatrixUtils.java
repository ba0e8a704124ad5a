/*
 * Builds the matrix that maps a view's local coordinates into a CoordinatorLayout's coordinates by
 * walking up the parent chain.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewMatrixUtils {
    public static final Matrix tempMatrix = new Matrix();
    public static final RectF tempRectF = new RectF();
    public static final Matrix tempInverse = new Matrix();
    public static final Rect tempRect = new Rect();

    /**
     * Recursion reaches the outermost ancestor first, so each pre-operation adds a transform that
     * applies before the ancestors' transforms. A point gets the view's own matrix, then its
     * left/top offset, then the parent's negative scroll. E.g. a view at (10, 20) in a parent
     * scrolled down 5 maps local (0, 0) to (10, 15) relative to the parent. The matrix must start
     * as identity, and without the layout in the chain the walk ends at the first non-View parent.
     */
    public static void transformToAncestor(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View && parent != coordinatorLayout) {
            View parentView = (View) parent;
            transformToAncestor(coordinatorLayout, parentView, matrix);
            matrix.preTranslate((float) (-parentView.getScrollX()), (float) (-parentView.getScrollY()));
        }
        matrix.preTranslate((float) view.getLeft(), (float) view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
