/*
 * Immutable value holding an arc's size and stroke width. Equality, hashing and the text form also
 * include a start angle of 10 and a sweep of 260, but these are fixed constants rather than
 * fields. Two instances therefore match exactly when size and strokeWidth compare equal.
 */
package unnamed;

public final class ArcContent {
    public final float size;
    public final float strokeWidth;

    public ArcContent(float size, float strokeWidth) {
        this.size = size;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ArcContent) {
                ArcContent arcContent = (ArcContent) obj;
                // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f,
                // which agrees with the Float.hashCode values used in hashCode.
                return Float.compare(this.size, arcContent.size) == 0 && Float.compare(this.strokeWidth, arcContent.strokeWidth) == 0 && Float.compare(10.0f, 10.0f) == 0 && Float.compare(260.0f, 260.0f) == 0;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(260.0f) + FloatHasher.combine(10.0f, FloatHasher.combine(this.strokeWidth, Float.hashCode(this.size) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "Content(size=" + this.size + ", strokeWidth=" + this.strokeWidth + ", arcStartAngle=10.0, arcSweepAngle=260.0)";
    }
}
