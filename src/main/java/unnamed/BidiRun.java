/*
 * Value type for a text run from start to end with a right-to-left flag. Equality, hashing and the
 * string form all use exactly these three fields.
 */
package unnamed;

public final class BidiRun {
    public final int start;
    public final int end;
    public final boolean isRtl;

    public BidiRun(int i, int i2, boolean z) {
        this.start = i;
        this.end = i2;
        this.isRtl = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BidiRun)) {
            return false;
        }
        BidiRun bidiRun = (BidiRun) other;
        if (this.start != bidiRun.start) {
            return false;
        }
        if (this.end != bidiRun.end) {
            return false;
        }
        return this.isRtl == bidiRun.isRtl;
    }

    @Override
    public final int hashCode() {
        // Folds in start, then end, then the direction flag. Equal runs always hash equal because
        // equals uses the same three fields.
        return Boolean.hashCode(this.isRtl) + DataClassHelpers.hashCombine(this.end, Integer.hashCode(this.start) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BidiRun(start=");
        sb.append(this.start);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", isRtl=");
        // FloatHasher.appendBoolean receives the builder, the flag and the closing ')' to finish
        // the text.
        return FloatHasher.appendBoolean(sb, this.isRtl, ')');
    }
}
