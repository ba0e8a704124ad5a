/*
 * Mutable holder for one long, which starts at 0.
 */
package unnamed;

import java.util.Objects;

public final class ValueHolder8 {

    public long value;

    public ValueHolder8() {
    }

    public ValueHolder8(ConstantSlot constantSlot) {
        // Only checks the argument for null, throwing NullPointerException with the message "null
        // reference"; the argument is not stored.
        Objects.requireNonNull(constantSlot, "null reference");
    }
}
