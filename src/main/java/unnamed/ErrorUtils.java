/*
 * Holds a sentinel object, plus a helper that rethrows a wrapped failure's throwable unchecked and
 * unwrapped.
 */
package unnamed;

public abstract class ErrorUtils {
    // moved from unnamed/AndroidHelper.java (left out): its kind 16, a marker object named "NULL_VALUE"
    public static final Object handler = new Object() {
        @Override
        public String toString() {
            return "NULL_VALUE";
        }
    };

    /**
     * Any value that is not a Failure, null included, returns normally.
     */
    public static void throwOnFailure(Object obj) {
        if (obj instanceof Failure) {
            ErrorUtils.<RuntimeException>sneakyThrow(((Failure) obj).throwable);
            // Never reached, because sneakyThrow always throws.
            throw null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
