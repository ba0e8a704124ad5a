package unnamed;

/**
 * Callback that receives an exception.
 */
public interface ErrorCallback2 {

    /**
     * Reports an error.
     *
     * @param exception the error to be reported.
     */
    void onError(Exception exception);
}
