/*
 * Wraps a Class so it can serve as a key: equality and hash follow the wrapped class, getJClass
 * returns it, and toString adds a note that Kotlin reflection is not available.
 */
package unnamed;

public final class ClassKeyWrapper implements JClassHolder {
    public final Class type;

    public ClassKeyWrapper(Class type) {
        // Throws NullPointerException at construction when type is null, so hashCode never sees
        // null.
        type.getClass();
        this.type = type;
    }

    @Override
    public final boolean equals(Object o) {
        return ((o instanceof ClassKeyWrapper) && Objects2.areEqual(this.type, ((ClassKeyWrapper) o).type));
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final Class getJClass() {
        return this.type;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.type.toString());
        sb.append(" (Kotlin reflection is not available)");
        return sb.toString();
    }
}
