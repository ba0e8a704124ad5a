/*
 * Wraps a SparseFlagSet so that bit lookups read its flags directly. Equality delegates to the
 * wrapped set, and the hash comes from its flags.
 */
package unnamed;

public final class BitMaskWrapper {
    public final SparseFlagSet bits;

    public BitMaskWrapper(SparseFlagSet bitSet) {
        this.bits = bitSet;
    }

    public final boolean isBitSet(int index) {
        return this.bits.flags.get(index);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BitMaskWrapper)) {
            return false;
        }
        return this.bits.equals(((BitMaskWrapper) other).bits);
    }

    @Override
    public final int hashCode() {
        return this.bits.flags.hashCode();
    }
}
