/*
 * Singleton error value for a missing baseline profile, with a fixed message and name.
 */
package unnamed;

public final class NoProfile implements CacheError {
    public static final NoProfile INSTANCE = new NoProfile();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every NoProfile instance counts as equal, which agrees with the constant hash code
        // below.
        return !(obj instanceof NoProfile) ? false : true;
    }

    @Override
    public final String getMessage() {
        return "Baseline Profile not found";
    }

    @Override
    public final int hashCode() {
        return 1442450577;
    }

    @Override
    public final String toString() {
        return "NoProfile";
    }
}
