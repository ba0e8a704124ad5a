/*
 * Holds a class name plus an array nesting depth of at least one. It builds a nested-array
 * description once in the constructor, and toString returns it. Equality and hashing use only the
 * name and the depth.
 */
package unnamed;

public final class ArrayClassValue extends KClassValue {
    public final String className;
    public final int dimensions;
    public final String descrption;

    public ArrayClassValue(String className, int dimensions) {
        super();
        this.className = className;
        this.dimensions = dimensions;
        // A depth of zero or less ends construction here, before any description is built, so
        // every instance that exists has one or more dimensions.
        if (this.dimensions <= 0) {
            MultiAdapter.throwIllegalArgumentMessage("ArrayKClassValue must have at least one dimension. For regular X::class argument, use KClassValue.");
            throw null;
        } else {
            StringBuilder builder = new StringBuilder("ArrayKClassValue(");

            // Each dimension adds one opening wrapper, and the loop below closes it with a
            // matching >. For example, className X with 2 dimensions gives
            // ArrayKClassValue(kotlin/Array<kotlin/Array<X>>).
            for (int i = 0; i < dimensions; ++i) {
                builder.append("kotlin/Array<");
            }

            builder.append(this.className);

            for (int i = 0; i < this.dimensions; ++i) {
                builder.append(">");
            }

            builder.append(")");
            this.descrption = builder.toString();
        }
    }

    public final int getDimensions() {
        return this.dimensions;
    }

    public final String getClassName() {
        return this.className;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ArrayClassValue)) {
            return false;
        } else {
            ArrayClassValue value = (ArrayClassValue) other;
            if (!Objects2.areEqual(this.className, value.className)) {
                return false;
            } else {
                return this.dimensions == value.dimensions;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The result is 31 times the name hash plus the depth hash, and Integer.hashCode returns
        // the depth itself. For example, depth 2 adds 2 to 31 times the name hash.
        int hash = this.className.hashCode();
        return hash * 31 + Integer.hashCode(this.dimensions);
    }

    @Override
    public final String toString() {
        return this.descrption;
    }
}
