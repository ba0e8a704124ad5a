/*
 * Value type identified by an int id, with equals and hashCode based only on that id.
 */
package unnamed;

public final class TypeParameter extends MapUtils {
    public final int typeParameterId;

    public TypeParameter(int typeParameterId) {
        this.typeParameterId = typeParameterId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TypeParameter)) {
            return false;
        }
        return this.typeParameterId == ((TypeParameter) other).typeParameterId;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value, so the hash is the id itself, which keeps it
        // consistent with equals.
        return Integer.valueOf(this.typeParameterId).hashCode();
    }

    @Override
    public final String toString() {
        // Prints as, for example, TypeParameter(id=3) for id 3.
        return "TypeParameter(id=" + this.typeParameterId + ')';
    }
}
