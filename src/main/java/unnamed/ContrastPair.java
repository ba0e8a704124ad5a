/*
 * Immutable pair of long colour values: equality compares each value through ColorUtils.sameValue,
 * and toString prints both through ColorConstants.toColorString.
 */
package unnamed;

public final class ContrastPair {
    public final long primary;
    public final long secondary;

    public ContrastPair(long primary, long secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContrastPair)) return false;
        ContrastPair that = (ContrastPair) o;

        int i = ColorConstants.INIT;
        // Both fields must match, primary first; the secondary is compared only when the primary
        // already matches.
        if (!ColorUtils.sameValue(primary, that.primary)) return false;

        return ColorUtils.sameValue(secondary, that.secondary);
    }

    @Override
    public final int hashCode() {
        int i = ColorConstants.INIT;
        // The hash mixes the raw long values as 31 * hash(primary) + hash(secondary).
        int result = Long.hashCode(primary);
        result = result * 31 + Long.hashCode(secondary);
        return result;
    }

    @Override
    public final String toString() {
        return StringBuildersKt.concat5("Contrast(primary=", ColorConstants.toColorString(primary), ", secondary=", ColorConstants.toColorString(secondary), ")");
    }
}
