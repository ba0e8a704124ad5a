package unnamed;

public abstract class ErrorUtils {
    public static final AndroidHelper handler = new AndroidHelper((byte) 16);

    /**
     * Rethrows the stored throwable when obj is a Failure. Any other value, including null,
     * returns normally.
     */
    public static void throwOnFailure(Object obj) {
        if (obj instanceof Failure) {
            ThrowHelper.rethrow(((Failure) obj).throwable);
            throw null;
        }
    }
}
