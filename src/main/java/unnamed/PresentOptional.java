/*
 * Holds a present value for OptionalValue: get returns it, isPresent is always true, and equality
 * and hashing defer to the wrapped value.
 */
package unnamed;

public final class PresentOptional extends OptionalValue {
    private static final long serialVersionUID = 0;
    private final Object reference;

    public PresentOptional(Object reference) {
        super();
        this.reference = reference;
    }

    @Override
    public Object get() {
        return this.reference;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public boolean equals(Object t) {
        if (t instanceof PresentOptional) {
            PresentOptional r = (PresentOptional) t;
            // Calls equals on reference, so reference must be non-null, as it must be in hashCode.
            return this.reference.equals(r.reference);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Adding a fixed constant keeps this hash apart from the bare value's hash.
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public String toString() {
        return "Optional.of(" + this.reference + ")";
    }
}
