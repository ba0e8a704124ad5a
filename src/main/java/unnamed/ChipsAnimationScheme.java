/*
 * Value object holding the LinearInterpolator for chip animations, paired with a fixed duration of
 * 200 that is not stored as a field.
 */
package unnamed;

import android.view.animation.LinearInterpolator;

public final class ChipsAnimationScheme {
	
    public final LinearInterpolator interpolator;

    public ChipsAnimationScheme(LinearInterpolator linearInterpolator) {
        this.interpolator = linearInterpolator;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChipsAnimationScheme)) {
            return false;
        }
        ChipsAnimationScheme that = (ChipsAnimationScheme) other;
        return this.interpolator.equals(that.interpolator);
    }

    @Override
    public final int hashCode() {
        // The duration is a constant, so it shifts every hash by the same amount; equality and
        // hashing both vary only with the interpolator.
        return this.interpolator.hashCode() + (Long.hashCode(200L) * 31);
    }

    @Override
    public final String toString() {
        return "ChipsAnimationScheme(duration=200, interpolator=" + this.interpolator + ")";
    }
}
