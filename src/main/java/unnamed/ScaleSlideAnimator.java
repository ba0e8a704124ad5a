/*
 * Scales a view as progress f, passed through the inherited interpolator, advances, and
 * counter-scales each direct child. Three dimension resources are read once in the constructor,
 * and applyProgress turns them into fractions of the view's current size. The view's pivot sits on
 * its horizontal gravity edge, so it stays anchored to that side.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public final class ScaleSlideAnimator extends BackAnimationHelper {
    public final float startOffsetX;
    public final float endOffsetX;
    public final float offsetY;

    public ScaleSlideAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        this.startOffsetX = resources.getDimension(2131165833);
        this.endOffsetX = resources.getDimension(2131165832);
        this.offsetY = resources.getDimension(2131165834);
    }

    public final void applyProgress(float f, int i, boolean z) {
        float f2;
        float f3;
        boolean z2;
        boolean z3 = z;
        View view = this.view;
        // & 3 keeps the horizontal gravity bits; Gravity.LEFT is 3, so z5 is true only for
        // left-anchored views.
        int absoluteGravity = Gravity.getAbsoluteGravity(i, view.getLayoutDirection()) & 3;
        boolean z5 = absoluteGravity == 3;
        // True when the swipe edge matches the gravity edge, which widens the view instead of shrinking it
        boolean z6 = z3 == z5;
        float fInterpolate = this.interpolator.getInterpolation(f);
        int width = view.getWidth();
        int height = view.getHeight();
        float f4 = width;
        // Returns early for a view with no size yet, which would otherwise divide by zero below.
        if (f4 <= 0.0f || height <= 0.0f) {
            return;
        }
        // Example: width 400, height 600, endOffsetX 20 and offsetY 30 give f6 = 0.05 and f7 =
        // 0.05, so full progress scales to 1.05 by 0.95.
        float f5 = this.startOffsetX / f4;
        float f6 = this.endOffsetX / f4;
        float f7 = this.offsetY / height;
        view.setPivotX(z5 ? 0.0f : f4);
        if (!z6) {
            // When the edges differ, the view shrinks by startOffsetX instead of growing by
            // endOffsetX; with startOffsetX 40 on 400 px, scaleX falls to 0.9.
            f6 = -f5;
        }
        float fLerp = InterpolatorConstants.lerp(0.0f, f6, fInterpolate);
        float fLerp2 = 1.0f - InterpolatorConstants.lerp(0.0f, f7, fInterpolate);
        float f8 = 1.0f + fLerp;
        if (Float.isNaN(f8) || Float.isNaN(fLerp2)) {
            return;
        }
        view.setScaleX(f8);
        view.setScaleY(fLerp2);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int i3 = 0;
            while (i3 < viewGroup.getChildCount()) {
                View childAt = viewGroup.getChildAt(i3);
                if (z5) {
                    f2 = f7;
                    // Each child's pivot goes to the parent's edge opposite the parent's pivot, in
                    // child coordinates: width - left for left gravity, -left otherwise, and the
                    // parent's top for Y.
                    int right = width - childAt.getRight();
                    f3 = right + childAt.getWidth();
                    z2 = z5;
                } else {
                    f2 = f7;
                    z2 = z5;
                    f3 = -childAt.getLeft();
                }
                childAt.setPivotX(f3);
                childAt.setPivotY(-childAt.getTop());
                // With fLerp 0.05 and fLerp2 0.95, f9 is 0.95 and f10 is 1.05 / 0.95 * 0.95 =
                // 1.05.
                float f9 = z6 ? 1.0f - fLerp : 1.0f;
                // Counteracts the parent's scale so children keep their proportions
                float f10 = fLerp2 != 0.0f ? f8 / fLerp2 * f9 : 1.0f;
                if (!Float.isNaN(f9) && !Float.isNaN(f10)) {
                    childAt.setScaleX(f9);
                    childAt.setScaleY(f10);
                }
                i3++;
                f7 = f2;
                z5 = z2;
            }
        }
    }
}
