/*
 * Value holder for one animation minimum, paired with a maximum fixed at 1.0 that is never stored.
 * Equality, hash and text treat that maximum as a constant, so only minValue can tell two
 * instances apart.
 */
package unnamed;

public final class AnimationParams {
    public final float minValue;

    public AnimationParams(float f) {
        this.minValue = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AnimationParams) {
            AnimationParams animationParams = (AnimationParams) obj;
            // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
            return Float.compare(1.0f, 1.0f) == 0 && Float.compare(this.minValue, animationParams.minValue) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.minValue) + (Float.hashCode(1.0f) * 31);
    }

    @Override
    public final String toString() {
        return "AnimationParams(maxValue=1.0, minValue=" + this.minValue + ")";
    }
}
