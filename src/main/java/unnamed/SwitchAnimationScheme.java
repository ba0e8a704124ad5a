/*
 * Value object for a switch animation: left and right x translations and a linear interpolator,
 * plus a duration of 200 that is not stored and appears only in hashCode and toString.
 */
package unnamed;

import android.view.animation.LinearInterpolator;

public final class SwitchAnimationScheme {
    public final LinearInterpolator interpolator;
    public final float xTranslationLeft;
    public final float xTranslationRight;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SwitchAnimationScheme) {
                SwitchAnimationScheme other = (SwitchAnimationScheme) obj;
                // Float.compare makes NaN equal NaN and 0.0 differ from -0.0; the duration needs
                // no check because it is constant.
                if (Float.compare(this.xTranslationLeft, other.xTranslationLeft) == 0
                        && Float.compare(this.xTranslationRight, other.xTranslationRight) == 0
                        && this.interpolator.equals(other.interpolator)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with the hash of 200 times 31, folds in the left and then the right translation
        // through FloatHasher.accumulate with factor 31, and adds the interpolator's hash.
        return this.interpolator.hashCode() + FloatHasher.accumulate(this.xTranslationRight, FloatHasher.accumulate(this.xTranslationLeft, Long.hashCode(200L) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "SwitchAnimationScheme(duration=200, xTranslationLeft=" + this.xTranslationLeft + ", xTranslationRight=" + this.xTranslationRight + ", interpolator=" + this.interpolator + ")";
    }

    public SwitchAnimationScheme(float f, float f2, LinearInterpolator linearInterpolator) {
        this.xTranslationLeft = f;
        this.xTranslationRight = f2;
        this.interpolator = linearInterpolator;
    }
}
