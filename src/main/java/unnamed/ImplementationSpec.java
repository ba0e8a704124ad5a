/*
 * Four dp measurements for a layout: equals goes through DpValue.isEqual for each field and
 * toString prints each one through DpValue.dpToString.
 */
package unnamed;

public final class ImplementationSpec {
    public final float padding;
    public final float borderRadius;
    public final float borderWidth;
    public final float gap;

    public ImplementationSpec(final float padding, final float borderRadius, final float borderWidth, final float gap) {
        this.padding = padding;
        this.borderRadius = borderRadius;
        this.borderWidth = borderWidth;
        this.gap = gap;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ImplementationSpec) {
            final ImplementationSpec implementationSpec = (ImplementationSpec)o;
            // Fields are compared through DpValue.isEqual and not with ==; any change to which
            // fields count here must be matched in hashCode, which hashes the raw floats.
            return DpValue.isEqual(this.padding, implementationSpec.padding) && DpValue.isEqual(this.borderRadius, implementationSpec.borderRadius) && DpValue.isEqual(this.borderWidth, implementationSpec.borderWidth) && DpValue.isEqual(this.gap, implementationSpec.gap);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is built from the inside out: padding's hash times 31 is mixed with
        // borderRadius, then with borderWidth, each through FloatHasher.hash with factor 31, and
        // gap's hash is added last; changing the nesting order changes every hash.
        return Float.hashCode(this.gap) + FloatHasher.hash(this.borderWidth, FloatHasher.hash(this.borderRadius, Float.hashCode(this.padding) * 31, 31), 31);
    }

    @Override
    public String toString() {
        return "Implementation(padding=" + DpValue.dpToString(this.padding) + ", borderRadius=" + DpValue.dpToString(this.borderRadius) + ", borderWidth=" + DpValue.dpToString(this.borderWidth) + ", gap=" + DpValue.dpToString(this.gap) + ")";
    }
}
