package unnamed;

/**
 * Outlined throws (as the built ErrorThrower): each method always throws, callers write a return
 * or {@code throw null} after the call only to satisfy the compiler.
 */
public final class CoroutineErrors {
    private CoroutineErrors() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalStateMessage(String message) {
        throw new IllegalStateException(message);
    }

    /** Kotlin's error(message). */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Kotlin's error(message). */
    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    /** The message is prefix followed by the value. */
    public static void throwIllegalArgWithSuffix(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }
}
