/*
 * Immutable int wrapper with value-based equality: two instances are equal, and hash alike,
 * exactly when their value fields match.
 */
package unnamed;

public final class AutoClearFocusBehavior {

    public final int value;

    public AutoClearFocusBehavior(int value) {
        this.value = value;
    }

    /**
     * Returns a new instance on every call, so compare results with equals, not ==.
     */
    public static final AutoClearFocusBehavior of(int value) {
        return new AutoClearFocusBehavior(value);
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        // Null and objects of other types fail instanceof, so both compare unequal.
        if (!(other instanceof AutoClearFocusBehavior)) {
            return false;
        }
        return this.value == ((AutoClearFocusBehavior) other).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "AutoClearFocusBehavior(value=" + this.value + ")";
    }
}
