/*
 * Copies each animation frame's value onto a CheckCircleView, writing it into progress or into
 * scale according to the byte chosen at construction.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatedFloatUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 0 selects progress; every other value selects scale.
     */
    public final byte $modelId;
    public final CheckCircleView target;

    public AnimatedFloatUpdater(CheckCircleView checkCircleView, byte b) {
        this.$modelId = b;
        this.target = checkCircleView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte b = this.$modelId;
        CheckCircleView this_with = this.target;
        switch (b) {
            case 0:
                // getClass() throws NullPointerException on a null animator or a null animated
                // value, and the (Float) cast fails with ClassCastException unless the animator
                // yields Float values.
                valueAnimator.getClass();
                Object animatedValue = valueAnimator.getAnimatedValue();
                animatedValue.getClass();
                this_with.progress = (Float) animatedValue;
                this_with.postInvalidateOnAnimation();
                return;
            default:
                valueAnimator.getClass();
                Object animatedValue2 = valueAnimator.getAnimatedValue();
                animatedValue2.getClass();
                // Unlike the progress branch, this branch asks for no redraw.
                this_with.scale = (Float) animatedValue2;
                return;
        }
    }
}
