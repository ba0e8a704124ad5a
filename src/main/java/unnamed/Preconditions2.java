/*
 * Throw helpers for argument, state and index failures. None returns normally, and the Void-typed
 * variants let callers use the call as an expression.
 */
package unnamed;

public abstract class Preconditions2 {
    public static final void failArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final Void failArgumentNothing(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void failState(String str) {
        throw new IllegalStateException(str);
    }

    public static final Void failStateNothing(String str) {
        throw new IllegalStateException(str);
    }

    public static final void failIndex(String str) {
        throw new IndexOutOfBoundsException(str);
    }
}
