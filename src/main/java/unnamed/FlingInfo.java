/*
 * Immutable fling description (initial velocity, distance, duration) with value-based equals,
 * hashCode and toString.
 */
package unnamed;

public final class FlingInfo {
    public final float initialVelocity;
    public final float distance;
    public final long duration;

    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlingInfo)) return false;
        FlingInfo that = (FlingInfo) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // and hashCode agrees with this.
        return Float.compare(this.initialVelocity, that.initialVelocity) == 0
                && Float.compare(this.distance, that.distance) == 0
                && this.duration == that.duration;
    }

    @Override
    public final int hashCode() {
        int initial = Float.hashCode(this.initialVelocity);
        // The standard 31-chain: the velocity hash times 31 is mixed with distance, and the
        // duration's Long hash is added last.
        int mixed = FloatHasher.mixFloat(this.distance, initial * 31, 31);
        return mixed + Long.hashCode(this.duration);
    }

    @Override
    public final String toString() {
        StringBuilder v = new StringBuilder();
        v.append("FlingInfo(initialVelocity=");
        v.append(this.initialVelocity);
        v.append(", distance=");
        v.append(this.distance);
        v.append(", duration=");
        v.append(this.duration);
        v.append(')');
        return v.toString();
    }
}
