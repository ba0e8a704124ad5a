/*
 * Singleton CacheError that reports a cache file could not be written. Equality is by type, so any
 * instance equals INSTANCE, and hashCode returns one fixed constant to stay consistent with that.
 */
package unnamed;

public final class CanNotWriteCacheFile implements CacheError {
    public static final CanNotWriteCacheFile INSTANCE;

    static {
        INSTANCE = new CanNotWriteCacheFile();
    }

    @Override
    public boolean equals(Object object) {
        return this == object ? true : object instanceof CanNotWriteCacheFile;
    }

    @Override
    public String getMessage() {
        return "Can\'t write cache file";
    }

    @Override
    public int hashCode() {
        return 610041657;
    }

    @Override
    public String toString() {
        return "CanNotWriteCacheFile";
    }
}
