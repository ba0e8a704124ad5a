/*
 * Contract for a handler that exposes a title and accepts a HandlerCallback.
 */
package unnamed;

public interface TitledHandler {
    String getTitle();

    void setCallback(HandlerCallback callback);
}
