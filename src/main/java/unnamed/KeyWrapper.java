package unnamed;

/**
 * Makes a cache key whose identity is the wrapped KeySource alone: equal keys give equal wrappers
 * and equal hashes.
 */
public final class KeyWrapper implements CacheKey {
    public final KeySource key;

    public KeyWrapper(final KeySource key) {
        this.key = key;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof KeyWrapper) {
            final KeySource otherKey = ((KeyWrapper) obj).key;
            // key must be non-null here and in hashCode. A wrapper never equals an object of
            // another class, even one holding the same key.
            return this.key.equals(otherKey);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 * key.hashCode();
    }
}
