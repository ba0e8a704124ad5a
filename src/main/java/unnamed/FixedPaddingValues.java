/*
 * Immutable padding stored as start, top, end and bottom. The start and end sides become left or
 * right only when a ReadingDirection is given, and the constructor rejects negative sides.
 */
package unnamed;

public final class FixedPaddingValues implements ImageHolder {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public FixedPaddingValues(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        // Non-short-circuit & checks all four sides, and NaN fails every >= test, so NaN is
        // rejected as well as negatives. The fields are assigned before this check runs.
        if(!(start >= 0.0f & top >= 0.0f & end >= 0.0f & bottom >= 0.0f)) {
            ArgumentChecks.fail("Padding must be non-negative");
        }
    }

    @Override
    public final float calculateBottomPadding() {
        return this.bottom;
    }

    @Override
    public final float calculateLeftPadding(ReadingDirection direction) {
        // For Ltr the start side is on the left; any other direction swaps them. Example: start=4,
        // end=8 gives left 4 under Ltr and 8 otherwise.
        return direction == ReadingDirection.Ltr ? this.start : this.end;
    }

    @Override
    public final float calculateRightPadding(ReadingDirection direction) {
        return direction == ReadingDirection.Ltr ? this.end : this.start;
    }

    @Override
    public final float calculateTopPadding() {
        return this.top;
    }

    @Override
    public final boolean equals(Object object) {
        // Compares the four sides pairwise with DpValue.isEqual; any object of another type is
        // unequal.
        return object instanceof FixedPaddingValues ? DpValue.isEqual(this.start, ((FixedPaddingValues)object).start) && DpValue.isEqual(this.top, ((FixedPaddingValues)object).top) && DpValue.isEqual(this.end, ((FixedPaddingValues)object).end) && DpValue.isEqual(this.bottom, ((FixedPaddingValues)object).bottom) : false;
    }

    @Override
    public final int hashCode() {
        // Folds start, top and end together with multiplier 0x1F via FloatHasher.combine, then
        // adds the hash of bottom.
        return Float.hashCode(this.bottom) + (FloatHasher.combine(this.end, FloatHasher.combine(this.top, Float.hashCode(this.start) * 0x1F, 0x1F), 0x1F) + 0);
    }

    @Override
    public final String toString() {
        // Reports start and end as given, not resolved to left and right.
        return "PaddingValues(start=" + DpValue.dpToString(this.start) + ", top=" + DpValue.dpToString(this.top) + ", end=" + DpValue.dpToString(this.end) + ", bottom=" + DpValue.dpToString(this.bottom) + ")";
    }
}
