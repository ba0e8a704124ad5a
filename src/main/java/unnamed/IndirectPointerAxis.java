/*
 * Wraps an int so that equality and hashing depend only on that value.
 */
package unnamed;

public final class IndirectPointerAxis {
    public final int value;

    public IndirectPointerAxis(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        // A null or any other type returns false, and no identity shortcut is needed because the
        // value comparison decides.
        if (o instanceof IndirectPointerAxis) {
            return value == ((IndirectPointerAxis) o).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        return "IndirectPointerEventPrimaryDirectionalMotionAxis(value=" + value + ")";
    }
}
