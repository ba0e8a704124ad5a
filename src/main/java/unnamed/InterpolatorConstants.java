/*
 * Shared interpolator instances plus small interpolation helpers. remapClamped holds the end
 * values outside a fraction window and interpolates inside it.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class InterpolatorConstants {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final CurveInterpolator FAST_OUT_INTERPOLATOR = new CurveInterpolator((byte) 1);
    public static final CurveInterpolator SLOW_OUT_INTERPOLATOR = new CurveInterpolator((byte) 0);
    public static final CurveInterpolator LINEAR_OUT_INTERPOLATOR = new CurveInterpolator(CurveInterpolator.PRESET);
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    public static final float lerp(float f, float f2, float f3) {
        return CodeUtils.scaleOffset(f2, f, f3, f);
    }

    // Interpolates between startValue and endValue while fraction moves from startFraction to endFraction.
    public static final float remapClamped(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        // With values 0..100 over fractions 0.2..0.6, a fraction of 0.1 returns 0 and 0.7 returns
        // 100. A fraction of 0.4 passes lerp the local fraction (0.4-0.2)/(0.6-0.2)=0.5. Equal
        // start and end fractions never reach the division.
        if (fraction <= startFraction) {
            return startValue;
        }
        return fraction >= endFraction ? endValue : lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    public static final int lerpInt(float fraction, int start, int end) {
        // The scaled span is rounded before start is added. For example, fraction 0.25 from 10 to
        // 20 gives round(2.5)=3, so the result is 13.
        return Math.round(fraction * (end - start)) + start;
    }
}
