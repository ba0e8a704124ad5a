/*
 * Callback with a single method that receives a reported exception.
 */
package unnamed;

public interface ErrorListener {
    void onError(Exception exception);
}
