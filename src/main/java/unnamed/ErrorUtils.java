package unnamed;

public abstract class ErrorUtils {
    public static final AndroidHelper handler = new AndroidHelper((byte) 16);

    /**
     * Rethrows the stored throwable when obj is a Failure. Any other value, including null,
     * returns normally.
     */
    public static void throwOnFailure(Object obj) {
        if (obj instanceof Failure) {
            ErrorUtils.<RuntimeException>sneakyThrow(((Failure) obj).throwable);
            throw null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
