/*
 * Wraps a type substitutor as a Typed value, delegating type lookup, string form, hash and
 * equality to the wrapped object.
 */
package unnamed;

public final class ClassTypeWrapper implements Typed {
    public final AbstractTypeSubstitutor wrapped;

    @Override
    public final TypeRef getType() {
        return this.wrapped.getRenderableType();
    }

    public final AbstractTypeSubstitutor getWrapped() {
        return this.wrapped;
    }

    @Override
    public final String toString() {
        return "Class{" + this.wrapped.getRenderableType() + "}";
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        AbstractTypeSubstitutor other = null;
        if (obj instanceof ClassTypeWrapper) {
            other = ((ClassTypeWrapper) obj).wrapped;
        }
        // Two wrappers are equal when their wrapped objects are equal. For any other argument,
        // other stays null, so the result depends on the wrapped object's equals(null).
        return this.wrapped.equals(other);
    }

    public ClassTypeWrapper(AbstractTypeSubstitutor type) {
        this.wrapped = type;
    }
}
