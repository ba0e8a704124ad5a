/*
 * Pairs a key with a NoArgAction owner. Equality and hash use only the key, so refs with equal
 * keys but different owners compare equal. The key must not be null, or equals and hashCode throw
 * NullPointerException.
 */
package unnamed;

public final class KeyedRef {
    public final Object key;
    public final NoArgAction owner;

    public KeyedRef(Object key, NoArgAction owner) {
        this.key = key;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other != null && KeyedRef.class == other.getClass() && this.key.equals(((KeyedRef) other).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
