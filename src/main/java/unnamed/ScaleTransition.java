/*
 * Shrinks a view by a fixed pixel amount in each direction as progress goes from 0 to 1, keeping
 * its bottom edge in place. It also builds an animator that returns the view and its children to
 * full size. The two shrink distances come from dimension resources read once in the constructor.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

public final class ScaleTransition extends TransitionBase {
    public final float scaleXDistance;
    public final float scaleYDistance;

    public ScaleTransition(View view) {
        super(view);
        Resources resources = view.getResources();
        this.scaleXDistance = resources.getDimension(2131165828);
        this.scaleYDistance = resources.getDimension(2131165829);
    }

    public final void applyProgress(float f) {
        // Progress is shaped by the base class interpolator before the scale is computed.
        float interpolation = this.interpolator.getInterpolation(f);
        View view = this.view;
        float viewWidth = view.getWidth();
        float viewHeight = view.getHeight();
        // A view of zero size, for example one not laid out yet, is left untouched, which avoids
        // dividing by zero.
        if (viewWidth > 0.0f && viewHeight > 0.0f) {
            // Pixel distances become scale fractions. For example, 24px on a 240px width gives
            // 0.1, so at full progress scaleX is 1 - 0.1 = 0.9.
            float width = this.scaleXDistance / viewWidth;
            float height = this.scaleYDistance / viewHeight;
            float fLerp = InterpolatorConstants.lerp(0.0f, width, interpolation);
            float fLerp2 = InterpolatorConstants.lerp(0.0f, height, interpolation);
            float scaleX = 1.0f - fLerp;
            float scaleY = 1.0f - fLerp2;
            // NaN scales are never applied to the view.
            if (!Float.isNaN(scaleX) && !Float.isNaN(scaleY)) {
                view.setScaleX(scaleX);
                // Pivot at the bottom edge, so the view shrinks toward its bottom.
                view.setPivotY(viewHeight);
                view.setScaleY(scaleY);
                if (view instanceof ViewGroup) {
                    for (int i2 = 0; i2 < ((ViewGroup) view).getChildCount(); i2++) {
                        View childAt = ((ViewGroup) view).getChildAt(i2);
                        // The pivot sits at the parent's top edge in the child's own coordinates,
                        // so all children scale about the same line.
                        childAt.setPivotY(-childAt.getTop());
                        // Children compensate the parent's vertical scale so only the horizontal ratio shows.
                        childAt.setScaleY(scaleY != 0.0f ? scaleX / scaleY : 1.0f);
                    }
                }
            }
        }
    }

    public final AnimatorSet buildAnimatorSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Each animator has a single end value, so it starts from the current scale, for example
        // 0.9, and runs back to 1.
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.view, (Property<View, Float>) View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(this.view, (Property<View, Float>) View.SCALE_Y, 1.0f));
        if (this.view instanceof ViewGroup) {
            for (int i2 = 0; i2 < ((ViewGroup) this.view).getChildCount(); i2++) {
                // Children also go back to a vertical scale of 1, undoing the compensation set in
                // applyProgress.
                animatorSet.playTogether(ObjectAnimator.ofFloat(((ViewGroup) this.view).getChildAt(i2), View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setInterpolator(new ScaleInterpolator((byte) 1));
        return animatorSet;
    }
}
