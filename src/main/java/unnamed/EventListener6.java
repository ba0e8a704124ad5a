/*
 * Receives Mp4BoxReader events, and requests that are answered through a RequestCallback.
 */
package unnamed;

public interface EventListener6 {
    void handleEvent(Mp4BoxReader event);

    void handleRequest(EventRequest request, FormatSupport formatSupport, RequestCallback callback);
}
