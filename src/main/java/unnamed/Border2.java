/*
 * Immutable value pairing two StateColors2 sets with a long-encoded disabled color; equality,
 * hashing and printing all use the fields in the order primary, secondary, disabled.
 */
package unnamed;

public final class Border2 {
    public final StateColors2 primary;
    public final StateColors2 secondary;
    public final long disabled;

    public Border2(StateColors2 primary, StateColors2 secondary, long disabled) {
        super();
        this.primary = primary;
        this.secondary = secondary;
        this.disabled = disabled;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        } else {
            if (that instanceof Border2) {
                Border2 other = (Border2) that;
                // Two borders are equal only when both color sets are equal by their own equals
                // and the disabled longs match exactly. A null primary on this side throws
                // NullPointerException.
                if (this.primary.equals(other.primary) && this.secondary.equals(other.secondary) && this.disabled == other.disabled) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.primary.hashCode();
        result = 31 * result + this.secondary.hashCode();
        result = 31 * result + Long.hashCode(this.disabled);
        return result;
    }

    @Override
    public final String toString() {
        // The disabled long is rendered through ColorValues.format instead of being appended as a
        // raw number.
        String disabledText = ColorValues.format(this.disabled);
        return StringBuilders.finish(new StringBuilder("Border(primary=").append(this.primary).append(", secondary=").append(this.secondary).append(", disabled="), disabledText, ")");
    }
}
