/*
 * Holds four packed color values for a chip and gives them value equality: two instances are equal
 * only when all four longs match, and the hash mixes the same four fields so equal instances also
 * hash alike.
 */
package unnamed;

public final class ChipColors {
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final long rippleColor;

    public ChipColors(long containerColor, long contentColor, long borderColor, long rippleColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.rippleColor = rippleColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof ChipColors)) {
            return false;
        }
        ChipColors colors = (ChipColors) other;
        // Reads the field so that ColorConstants is initialized.
        Object colorInit = androidx.compose.ui.graphics.Color.Companion;
        // Fields are checked in a fixed order and the method returns false at the first mismatch.
        if (this.containerColor != colors.containerColor) {
            return false;
        }
        if (this.contentColor != colors.contentColor) {
            return false;
        }
        if (this.borderColor != colors.borderColor) {
            return false;
        }
        if (this.rippleColor != colors.rippleColor) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object colorInit = androidx.compose.ui.graphics.Color.Companion;
        int result = Long.hashCode(this.containerColor);
        // Folds the hashes in the order container, content, border, ripple with multiplier 31; if
        // each field hashes to 1, this gives ((1*31+1)*31+1)*31 = 30783, and adding ripple's 1
        // returns 30784.
        result = ((Long.hashCode(this.borderColor) + (((Long.hashCode(this.contentColor) + (result * 31)) * 31))) * 31);
        return Long.hashCode(this.rippleColor) + result;
    }
}
