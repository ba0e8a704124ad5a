/*
 * Holds three packed color longs for the default, error and disabled states, with value equality.
 */
package unnamed;

public final class StateColors {
    public final long defaultColor;
    public final long errorColor;
    public final long disableColor;

    public StateColors(long defaultColor, long errorColor, long disableColor) {
        this.defaultColor = defaultColor;
        this.errorColor = errorColor;
        this.disableColor = disableColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StateColors)) return false;
        StateColors that = (StateColors) other;
        // Colors are compared as raw longs, so two encodings of the same visible color still
        // differ.
        return this.defaultColor == that.defaultColor
                && this.errorColor == that.errorColor
                && this.disableColor == that.disableColor;
    }

    @Override
    public final int hashCode() {
        // The default color's hash times 31 is mixed with errorColor in FloatHasher.hashWith, and
        // the disabled color's hash is added last.
        int hash = FloatHasher.hashWith(errorColor, Long.hashCode(defaultColor) * 31, 31);
        return Long.hashCode(disableColor) + hash;
    }

    @Override
    public final String toString() {
        // Each long is formatted with ColorValues.format rather than printed as a raw number.
        String d = ColorValues.format(defaultColor);
        String e = ColorValues.format(errorColor);
        String a = ColorValues.format(disableColor);
        StringBuilder sb = new StringBuilder();
        sb.append("State(defaultColor=").append(d)
                .append(", errorColor=").append(e)
                .append(", disableColor=").append(a)
                .append(")");
        return sb.toString();
    }
}
