/*
 * Factory that returns a new TaggedInstance for its byte type on every create call. Two factories
 * are equal, and hash alike, exactly when their type bytes match.
 */
package unnamed;

public final class TypedFactory extends ValueHolder6 {
    public final byte type;

    public TypedFactory(byte b) {
        this.type = b;
    }

    @Override
    public final Object create() {
        return new TaggedInstance(this.type);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypedFactory)) {
            return false;
        }
        return this.type == ((TypedFactory) obj).type;
    }

    @Override
    public final int hashCode() {
        return Byte.valueOf(this.type).hashCode();
    }
}
