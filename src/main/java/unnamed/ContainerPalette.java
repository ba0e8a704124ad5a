/*
 * Immutable value that holds three int settings (background, selectRing, ripple) and gives them
 * value-based equality, hashing and a readable string form. Two instances are equal exactly when
 * all three ints match.
 */
package unnamed;

public final class ContainerPalette {
    public final int background;
    public final int selectRing;
    public final int ripple;

    public ContainerPalette(int background, int selectRing, int ripple) {
        this.background = background;
        this.selectRing = selectRing;
        this.ripple = ripple;
    }

    /**
     * Compares the fields one at a time and returns false at the first mismatch, so the check
     * never reads past a difference.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContainerPalette)) {
            return false;
        }
        ContainerPalette containerPalette = (ContainerPalette) obj;
        if (this.background != containerPalette.background) {
            return false;
        }
        if (this.selectRing != containerPalette.selectRing) {
            return false;
        }
        return this.ripple == containerPalette.ripple;
    }

    /**
     * Passes background times 31 and selectRing into DataClassHelpers.hashCombine, then adds
     * ripple's hash. Every field that equals compares also feeds the hash.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.ripple) + DataClassHelpers.hashCombine(this.selectRing, Integer.hashCode(this.background) * 31, 31);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndClose(StringBuilders.newBuilder("Container(background=", this.background, ", selectRing=", this.selectRing, ", ripple="), this.ripple, ")");
    }
}
