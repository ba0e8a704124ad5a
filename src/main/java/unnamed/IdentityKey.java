/*
 * Wraps an object so that equality and hashing follow the wrapped reference rather than its own
 * equals, so two distinct but equal strings give unequal keys.
 */
package unnamed;

public final class IdentityKey {
    public final Object value;

    public IdentityKey(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof IdentityKey) {
            if (this.value == ((IdentityKey) other).value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches equals: the same referent always gives the same identity hash, and two keys
        // wrapping null are equal and hash alike.
        return System.identityHashCode(this.value) * 31 + 1520230490;
    }
}
