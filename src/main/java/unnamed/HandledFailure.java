/*
 * Pairs a failure cause with a handled flag, kept as a volatile int that is 1 when handled and 0
 * when not. The flag's field offset is resolved once, at class initialization, for Unsafe access.
 */
package unnamed;

public class HandledFailure {

    private volatile int _handled$volatile;

    public final Throwable cause;
    public static final long HANDLED_OFFSET;

    static {
        try {
            // The name string must match the field declaration exactly. If the lookup fails, the
            // throwable is rethrown unchecked, and class initialization fails.
            HANDLED_OFFSET = UnsafeHolder.unsafe.objectFieldOffset(HandledFailure.class.getDeclaredField("_handled$volatile"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public HandledFailure(boolean handled, Throwable cause) {
        this.cause = cause;
        this._handled$volatile = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + cause + ']';
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
