/*
 * Wraps one value, which may be null, and bases equality, hashing and text on it. A null value
 * hashes to 0.
 */
package unnamed;

public final class ValueHolder4 implements ValueHolderBase {
    public final Object value;

    public ValueHolder4(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ValueHolder4) {
            return Objects2.areEqual(this.value, ((ValueHolder4) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final String toString() {
        return "Value(value=" + this.value + ")";
    }
}
