package unnamed;

/**
 * Colors are packed longs and are compared through PackedValues.areEqual.
 */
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
        return PackedValues.areEqual(this.defaultColor, that.defaultColor)
                && PackedValues.areEqual(this.errorColor, that.errorColor)
                && PackedValues.areEqual(this.disableColor, that.disableColor);
    }

    @Override
    public final int hashCode() {
        // Hashes default, error and disable colors in that order with multiplier 31. Keep this
        // consistent with equals when adding fields.
        int hash = HashMixer.mixLong(Long.hashCode(defaultColor) * 31, 31, errorColor);
        return Long.hashCode(disableColor) + hash;
    }

    @Override
    public final String toString() {
        // The output starts with "State(", not with the class name.
        String d = ColorConstants.colorToString(defaultColor);
        String e = ColorConstants.colorToString(errorColor);
        String a = ColorConstants.colorToString(disableColor);
        StringBuilder sb = new StringBuilder();
        sb.append("State(defaultColor=").append(d)
                .append(", errorColor=").append(e)
                .append(", disableColor=").append(a)
                .append(")");
        return sb.toString();
    }
}
