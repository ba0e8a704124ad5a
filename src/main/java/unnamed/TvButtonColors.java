/*
 * Immutable set of nine colors for a TV button. Container, left icon, right icon and text each
 * have a normal and a focused value, plus one disabled content color. copyWithContainerColor
 * returns a new instance that differs only in containerColor. equals and hashCode cover all nine
 * values in declaration order. toString formats each one with ColorValues.format.
 */
package unnamed;

public final class TvButtonColors {
    public final long containerColor;
    public final long focusedContainerColor;
    public final long leftIconColor;
    public final long focusedLeftIconColor;
    public final long rightIconColor;
    public final long focusedRightIconColor;
    public final long textColor;
    public final long focusedTextColor;
    public final long disabledContentColor;

    /**
     * Stores the nine values as given, with no validation; all are raw long colors compared bit
     * for bit.
     */
    public TvButtonColors(long containerColor, long focusedContainerColor, long leftIconColor, long focusedLeftIconColor, long rightIconColor, long focusedRightIconColor, long textColor, long focusedTextColor, long disabledContentColor) {
        super();
        this.containerColor = containerColor;
        this.focusedContainerColor = focusedContainerColor;
        this.leftIconColor = leftIconColor;
        this.focusedLeftIconColor = focusedLeftIconColor;
        this.rightIconColor = rightIconColor;
        this.focusedRightIconColor = focusedRightIconColor;
        this.textColor = textColor;
        this.focusedTextColor = focusedTextColor;
        this.disabledContentColor = disabledContentColor;
    }

    /**
     * Copies the other eight values from colors into a new object, leaving the passed instance
     * unchanged because every field is final. A null colors throws NullPointerException on the
     * first field read.
     */
    public static TvButtonColors copyWithContainerColor(TvButtonColors colors, long containerColor) {
        long focusedContainerColor = colors.focusedContainerColor;
        long leftIconColor = colors.leftIconColor;
        long focusedLeftIconColor = colors.focusedLeftIconColor;
        long rightIconColor = colors.rightIconColor;
        long focusedRightIconColor = colors.focusedRightIconColor;
        long textColor = colors.textColor;
        long focusedTextColor = colors.focusedTextColor;
        long disabledContentColor = colors.disabledContentColor;
        return new TvButtonColors(containerColor, focusedContainerColor, leftIconColor, focusedLeftIconColor, rightIconColor, focusedRightIconColor, textColor, focusedTextColor, disabledContentColor);
    }

    @Override
    public final boolean equals(Object other) {
        // The instanceof test comes first, so null returns false. The same-reference shortcut
        // applies only after it.
        if (!(other instanceof TvButtonColors)) {
            return false;
        } else {
            if (this != other) {
                TvButtonColors colors = (TvButtonColors) other;
                int marker = ColorValues.MARKER;
                // Fields are compared in declaration order, and the first mismatch returns false.
                if (this.containerColor != colors.containerColor) {
                    return false;
                }

                if (this.focusedContainerColor != colors.focusedContainerColor) {
                    return false;
                }

                if (this.leftIconColor != colors.leftIconColor) {
                    return false;
                }

                if (this.focusedLeftIconColor != colors.focusedLeftIconColor) {
                    return false;
                }

                if (this.rightIconColor != colors.rightIconColor) {
                    return false;
                }

                if (this.focusedRightIconColor != colors.focusedRightIconColor) {
                    return false;
                }

                if (this.textColor != colors.textColor) {
                    return false;
                }

                if (this.focusedTextColor != colors.focusedTextColor) {
                    return false;
                }

                if (this.disabledContentColor != colors.disabledContentColor) {
                    return false;
                }
            }

            // Reached either by the same reference or when all nine values matched.
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int marker = ColorValues.MARKER;
        // Starts from containerColor's hash times 31 and passes each next color, with 31, through
        // HashUtils.hashWithLong, in declaration order up to focusedTextColor. Equal objects feed
        // identical inputs in the same order, so they get the same hash.
        int hash = HashUtils.hashWithLong(HashUtils.hashWithLong(HashUtils.hashWithLong(HashUtils.hashWithLong(HashUtils.hashWithLong(HashUtils.hashWithLong(HashUtils.hashWithLong(Long.hashCode(this.containerColor) * 31, 31, this.focusedContainerColor), 31, this.leftIconColor), 31, this.focusedLeftIconColor), 31, this.rightIconColor), 31, this.focusedRightIconColor), 31, this.textColor), 31, this.focusedTextColor);
        // The last color is added without a multiplier, which closes the chain.
        return Long.hashCode(this.disabledContentColor) + hash;
    }

    @Override
    public final String toString() {
        // All nine values are formatted before the string is assembled.
        String containerText = ColorValues.format(this.containerColor);
        String focusedContainerText = ColorValues.format(this.focusedContainerColor);
        String leftIconText = ColorValues.format(this.leftIconColor);
        String focusedLeftIconText = ColorValues.format(this.focusedLeftIconColor);
        String rightIconText = ColorValues.format(this.rightIconColor);
        String focusedRightIconText = ColorValues.format(this.focusedRightIconColor);
        String textText = ColorValues.format(this.textColor);
        String focusedTextText = ColorValues.format(this.focusedTextColor);
        String disabledContentText = ColorValues.format(this.disabledContentColor);
        // The result reads TvButtonColors(containerColor=..., focusedContainerColor=..., ...,
        // disabledContentColor=...). Each appendAll adds a value and its following label, and
        // finish appends the last value and the closing parenthesis.
        StringBuilder builder = StringBuilders.appendAll("TvButtonColors(containerColor=", containerText, ", focusedContainerColor=", focusedContainerText, ", leftIconColor=");
        StringBuilders.appendAll(builder, leftIconText, ", focusedLeftIconColor=", focusedLeftIconText, ", rightIconColor=");
        StringBuilders.appendAll(builder, rightIconText, ", focusedRightIconColor=", focusedRightIconText, ", textColor=");
        StringBuilders.appendAll(builder, textText, ", focusedTextColor=", focusedTextText, ", disabledContentColor=");
        return StringBuilders.finish(builder, disabledContentText, ")");
    }
}
