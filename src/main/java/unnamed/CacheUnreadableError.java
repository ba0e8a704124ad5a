/*
 * A stateless singleton CacheError for a cache file that exists but cannot be read. Equality goes
 * by type, so any instance matches INSTANCE.
 */
package unnamed;

public final class CacheUnreadableError implements CacheError {

    public static final CacheUnreadableError INSTANCE = new CacheUnreadableError();

    @Override
    public final String getMessage() {
        return "Cache file exists but cannot be read";
    }

    @Override
    public final int hashCode() {
        // This is a fixed constant, so every instance hashes the same, which is consistent with
        // the type-based equals.
        return -1979591961;
    }

    @Override
    public final String toString() {
        return "CacheCannotBeRead";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CacheUnreadableError;
    }
}
