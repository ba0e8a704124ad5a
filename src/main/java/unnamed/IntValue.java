/*
 * Boxed int holder whose equality and hash depend only on value; getValue returns it as an
 * Integer.
 */
package unnamed;

public final class IntValue extends ValueHolder6 {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return Integer.valueOf(this.value);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof IntValue) && this.value == ((IntValue) obj).value;
    }

    /**
     * Uses Integer.hashCode, so the hash equals the raw int.
     */
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }
}
