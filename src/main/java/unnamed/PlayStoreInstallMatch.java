/*
 * Stateless singleton CacheError with a fixed message. equals accepts any instance of the class
 * and hashCode returns a constant, which keeps the two consistent.
 */
package unnamed;

public final class PlayStoreInstallMatch implements CacheError {
    public static final PlayStoreInstallMatch INSTANCE = new PlayStoreInstallMatch();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PlayStoreInstallMatch;
    }

    @Override
    public final String getMessage() {
        return "App was installed through Play store";
    }

    @Override
    public final int hashCode() {
        return 1327041427;
    }

    @Override
    public final String toString() {
        return "NonMatching";
    }
}
