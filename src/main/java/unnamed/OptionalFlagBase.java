/*
 * Stores one flag, optional, derived from a constructor bit mask.
 */
package unnamed;

public abstract class OptionalFlagBase {
    public final boolean optional;

    public OptionalFlagBase(int flags) {
        // Bit 2 clear means optional: flags 0 gives true, flags 2 gives false.
        this.optional = (flags & 2) == 0;
    }
}
