/*
 * Pairs a boolean result with an optional error. Shared TRUE and FALSE instances without an error
 * are created unless Listenable.GENERATE_CAUSES is set.
 */
package unnamed;

public final class Outcome {

    public static Outcome FALSE;
    public static Outcome TRUE;
    public final boolean value;
    public final Throwable error;

    static {
        // With the flag set, both shared constants stay null, so callers must build Outcome
        // instances themselves.
        if (Listenable.GENERATE_CAUSES) {
            TRUE = null;
            FALSE = null;
        } else {
            TRUE = new Outcome(true, null);
            FALSE = new Outcome(false, null);
        }
    }

    public Outcome(boolean value, Throwable error) {
        this.value = value;
        this.error = error;
    }
}
