package unnamed;

/**
 * Every instance equals every other, and all of them return one shared hash. It combines the
 * Inherit option's hash times 31 with fixed arguments and the hash of true.
 */
public final class InheritMarker {
    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof InheritMarker)) return false;
        // Any two InheritMarker objects compare equal, which is consistent with the constant hash
        // below.
        return true;
    }

    @Override
    public final int hashCode() {
        int result = InheritOption.Inherit.hashCode() * 31;
        result = HashUtils.combineHash(result, 29791, true);
        return Boolean.hashCode(true) + result;
    }
}
