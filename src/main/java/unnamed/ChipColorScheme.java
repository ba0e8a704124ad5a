/*
 * Immutable holder of a background color int, a ripple color int and a ColorContainer, with
 * equals, hashCode and toString built over all three fields.
 */
package unnamed;

public final class ChipColorScheme {
    public final int background;
    public final int ripple;
    public final ColorContainer container;

    public ChipColorScheme(int background, int ripple, ColorContainer container) {
        this.background = background;
        this.ripple = ripple;
        this.container = container;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChipColorScheme) {
                ChipColorScheme other = (ChipColorScheme) obj;
                // Ints compare with == and the container by its own equals. A wrong type or any
                // differing field falls through to false.
                if (this.background == other.background && this.ripple == other.ripple && this.container.equals(other.container)) return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The background hash is scaled by 31 and ripple is folded in by
        // DataClassHelpers.hashCombine with the same multiplier. The container hash is added last,
        // so schemes that are equal also hash equally.
        int background = Integer.hashCode(this.background) * 31;
        int ripple = DataClassHelpers.hashCombine(this.ripple, background, 31);
        ColorContainer container = this.container;
        return container.hashCode() + ripple;
    }

    @Override
    public final String toString() {
        int background = this.background;
        int ripple = this.ripple;
        ColorContainer container = this.container;
        // The printed label reads ChipsColorScheme. startBuilder lays down the prefix and both
        // ints, and the container is appended after it.
        StringBuilder sb = StringBuilders.startBuilder("ChipsColorScheme(background=", background, ", ripple=", ripple, ", container=");
        sb.append(container);
        sb.append(")");
        return sb.toString();
    }
}
