/*
 * Key compared only by its integer id: two LocalKey instances are equal exactly when their ids
 * match, hashCode uses the id's hash so equal keys hash alike, and toString prints Local(id=…).
 */
package unnamed;

public final class LocalKey implements Key {
    public final int id;

    public LocalKey(final int id) {
        this.id = id;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalKey)) {
            return false;
        }
        final LocalKey rhs = (LocalKey) o;
        return this.id == rhs.id;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "Local(id=" + this.id + ")";
    }
}
