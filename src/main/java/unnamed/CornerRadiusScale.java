/*
 * Defines a field-less value type whose equals, hashCode and toString work only from ten fixed dp
 * constants (0, 2, 4, 6, 8, 12, 16, 20, 24 and 32), never from instance state. Its hash and text
 * are therefore the same for every instance.
 */
package unnamed;

public final class CornerRadiusScale {

    @Override
    public final boolean equals(Object aThat) {
        if (this == aThat) return true;
        if (!(aThat instanceof CornerRadiusScale)) return false;
        // For another CornerRadiusScale the result depends only on DpValue.isEqual applied to each
        // constant paired with itself, in ascending order, stopping at the first false.
        return DpValue.isEqual(0.0f, 0.0f)
                && DpValue.isEqual(2.0f, 2.0f)
                && DpValue.isEqual(4.0f, 4.0f)
                && DpValue.isEqual(6.0f, 6.0f)
                && DpValue.isEqual(8.0f, 8.0f)
                && DpValue.isEqual(12.0f, 12.0f)
                && DpValue.isEqual(16.0f, 16.0f)
                && DpValue.isEqual(20.0f, 20.0f)
                && DpValue.isEqual(24.0f, 24.0f)
                && DpValue.isEqual(32.0f, 32.0f);
    }

    @Override
    public final int hashCode() {
        // The usual multiply-by-31 chain: the first constant's hash times 31 is passed through
        // FloatHasher.mixFloat once per middle constant, and the hash of the last constant is
        // added at the end.
        int result = Float.hashCode(0.0f) * 31;
        result = FloatHasher.mixFloat(2.0f, result, 31);
        result = FloatHasher.mixFloat(4.0f, result, 31);
        result = FloatHasher.mixFloat(6.0f, result, 31);
        result = FloatHasher.mixFloat(8.0f, result, 31);
        result = FloatHasher.mixFloat(12.0f, result, 31);
        result = FloatHasher.mixFloat(16.0f, result, 31);
        result = FloatHasher.mixFloat(20.0f, result, 31);
        result = FloatHasher.mixFloat(24.0f, result, 31);
        return Float.hashCode(32.0f) + result;
    }

    @Override
    public final String toString() {
        // Each constant is formatted by DpValue.dpToString before being appended, so the dp
        // display format comes from that helper, not from this class.
        String none = DpValue.dpToString(0.0f);
        String x = DpValue.dpToString(2.0f);
        String x2 = DpValue.dpToString(4.0f);
        String x3 = DpValue.dpToString(6.0f);
        String x4 = DpValue.dpToString(8.0f);
        String x6 = DpValue.dpToString(12.0f);
        String x8 = DpValue.dpToString(16.0f);
        String x10 = DpValue.dpToString(20.0f);
        String x12 = DpValue.dpToString(24.0f);
        String x16 = DpValue.dpToString(32.0f);

        StringBuilder v = new StringBuilder();
        v.append("TvNewCornerRadius(none=");
        v.append(none);
        v.append(", x=");
        v.append(x);
        v.append(", x2=");
        v.append(x2);
        v.append(", x3=");
        v.append(x3);
        v.append(", x4=");
        v.append(x4);
        v.append(", x6=");
        v.append(x6);
        v.append(", x8=");
        v.append(x8);
        v.append(", x10=");
        v.append(x10);
        v.append(", x12=");
        v.append(x12);
        v.append(", x16=");
        v.append(x16);
        v.append(')');

        return v.toString();
    }
}
