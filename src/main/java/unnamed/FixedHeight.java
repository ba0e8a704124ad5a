/*
 * Value type for one pixel height as a Dimension subtype; equality and hash depend only on
 * heightPixel, so instances with the same height match as map keys.
 */
package unnamed;

public final class FixedHeight extends Dimension {
    public final int heightPixel;

    public FixedHeight(int i) {
        this.heightPixel = i;
    }

    public final int getHeightPixel() {
        return this.heightPixel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only FixedHeight objects can match, and the final class keeps equals symmetric.
        if (!(obj instanceof FixedHeight)) {
            return false;
        }
        return this.heightPixel == ((FixedHeight) obj).heightPixel;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.heightPixel);
    }

    @Override
    public final String toString() {
        return CommonUtils2.concatIntAndString(this.heightPixel, "Fixed(heightPixel=", ")");
    }
}
