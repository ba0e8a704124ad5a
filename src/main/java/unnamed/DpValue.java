/*
 * Wraps a dp measurement as a comparable value, with NaN printed as Dp.Unspecified.
 */
package unnamed;

public final class DpValue implements Comparable {
    public final float value;

    public DpValue(float f) {
        this.value = f;
    }

    public static int compareFloats(float f, float f2) {
        // A NaN on either side compares as 0, unlike Float.compare, which would order it above
        // every number.
        if (Float.isNaN(f) || Float.isNaN(f2)) {
            return 0;
        }
        return Float.compare(f, f2);
    }

    public static final boolean isEqual(float f, float f2) {
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f.
        return Float.compare(f, f2) == 0;
    }

    public static String dpToString(float f) {
        if (Float.isNaN(f)) {
            return "Dp.Unspecified";
        }
        String str = ".dp";
        // For example, 16.0f gives "16.0.dp".
        return f + str;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        float other = ((DpValue) obj).value;
        return compareFloats(this.value, other);
    }

    public final boolean equals(Object obj) {
        return (obj instanceof DpValue) && Float.compare(this.value, ((DpValue) obj).value) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    public final String toString() {
        return dpToString(this.value);
    }
}
