/*
 * Holds a corner size in dp and, for any time t, samples it by converting the dp value to pixels
 * with the given converter. Equality compares the dp value through DpValue.isEqual, while hashing
 * uses the raw float.
 */
package unnamed;

public final class CornerSizeDp implements FloatSampler {
    public final float sizeDp;

    public CornerSizeDp(float sizeDp) {
        this.sizeDp = sizeDp;
    }

    @Override
    public final float sampleAt(long t, DensityConverter converter) {
        return converter.dpToPx(this.sizeDp);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof CornerSizeDp) && DpValue.isEqual(this.sizeDp, ((CornerSizeDp) obj).sizeDp));
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.sizeDp);
    }

    @Override
    public final String toString() {
        return new StringBuilder("CornerSize(size = ").append(sizeDp).append(".dp)").toString();
    }
}
