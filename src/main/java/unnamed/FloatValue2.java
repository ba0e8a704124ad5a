/*
 * Numeric parsed element that caches its value as a float. When constructed with NaN, it parses
 * its characters on first use.
 */
package unnamed;

public final class FloatValue2 extends ParsedElement {
    public float value;

    public FloatValue2(float f) {
        super(null);
        this.value = f;
    }

    @Override
    public final float floatValue() {
        // NaN means the value has not been parsed yet. With at least one character present, the
        // content is parsed and cached, so later calls skip parsing.
        if (Float.isNaN(this.value) && this.chars != null && this.chars.length >= 1) {
            this.value = Float.parseFloat(content());
        }
        return this.value;
    }

    @Override
    public final int intValue() {
        if (Float.isNaN(this.value) && this.chars != null && this.chars.length >= 1) {
            // Parses the content as an integer, so content such as 2.5 throws
            // NumberFormatException. The value is stored as a float, and a cached float such as
            // 2.7 is returned as 2.
            this.value = Integer.parseInt(content());
        }
        return (int) this.value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FloatValue2) {
            float floatValue2 = floatValue();
            float floatValue = ((FloatValue2) obj).floatValue();
            // Two NaN values count as equal here, unlike with ==. Both sides are parsed first if
            // parsing is still pending.
            if (Float.isNaN(floatValue) && Float.isNaN(floatValue2)) {
                return true;
            }
            if (floatValue2 == floatValue) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hashCode = super.hashCode() * 31;
        float f = this.value;
        // A value of 0.0 contributes 0. The stored value is used as it is, without triggering a
        // parse.
        return hashCode + (f != 0.0f ? Float.floatToIntBits(f) : 0);
    }
}
