package unnamed;

/**
 * The Kotlin runtime's throw helper under its short name, as far as the callers use it: v throws the
 * UnsupportedOperationException that Kotlin's default-argument bridges raise for super calls.
 */
public final class tdb {
    private tdb() {
    }

    public static void v(String message) {
        throw new UnsupportedOperationException(message);
    }
}
