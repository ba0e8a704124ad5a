/*
 * Holds a success flag and an optional error, and offers two shared instances for the empty and
 * the success results.
 */
package unnamed;

public final class LoadResult3 {

    public static LoadResult3 EMPTY_RESULT;
    public static LoadResult3 SUCCESS_RESULT;
    public final boolean isSuccess;
    public final Throwable error;

    static {
        // When DEBUG is on, both shared instances stay null, so code running in that mode must
        // build its own results.
        if (FeatureFlags.DEBUG) {
            EMPTY_RESULT = null;
            SUCCESS_RESULT = null;
        } else {
            EMPTY_RESULT = new LoadResult3(false, null);
            SUCCESS_RESULT = new LoadResult3(true, null);
        }
    }

    public LoadResult3(boolean isSuccess, Throwable error) {
        this.isSuccess = isSuccess;
        this.error = error;
    }
}
