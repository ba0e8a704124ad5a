/*
 * Holds an overscroll glow colour and draw padding as a value object with equality, hashing and a
 * readable form.
 */
package unnamed;

public final class OverscrollConfiguration {
    public final FixedPaddingValues drawPadding;
    public final long glowColor;

    public OverscrollConfiguration() {
        // Converts the packed colour constant into the colour representation used by glowColor.
        long highBits = CoreUtils.toHighBits(4284900966L);
        FixedPaddingValues paddingAll = AndroidUtils.createPaddingAll(0.0F, 3);
        this.glowColor = highBits;
        this.drawPadding = paddingAll;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Class<?> otherClass = obj != null ? obj.getClass() : null;
        // Requires the exact same class, so subclasses or other types never compare equal. A null
        // argument falls through to false.
        if (OverscrollConfiguration.class.equals(otherClass)) {
            obj.getClass();
            OverscrollConfiguration overscrollConfiguration = (OverscrollConfiguration) obj;
            long otherGlowColor = overscrollConfiguration.glowColor;
            int index = ColorSecondary.defaultIndex;
            // Compares colours with sameColor rather than raw long equality, then compares
            // padding.
            return ColorUtils.sameColor(this.glowColor, otherGlowColor) && this.drawPadding.equals(overscrollConfiguration.drawPadding);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int index = ColorSecondary.defaultIndex;
        // Standard 31-based combination: the colour hash times 31 plus the padding hash.
        return this.drawPadding.hashCode() + (Long.hashCode(this.glowColor) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OverscrollConfiguration(glowColor=");
        // Appends the formatted colour followed by the ", drawPadding=" separator, producing
        // "OverscrollConfiguration(glowColor=..., drawPadding=...)".
        HashUtils.appendColor(this.glowColor, ", drawPadding=", sb);
        sb.append(this.drawPadding);
        sb.append(')');
        return sb.toString();
    }
}
