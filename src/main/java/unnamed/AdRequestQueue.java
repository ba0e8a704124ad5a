/*
 * Wraps each request id and severity in a QueuedEvent and posts it to one EventQueue, which the
 * instance creates once and keeps.
 */
package unnamed;

public final class AdRequestQueue implements EventSink2 {
    public final EventQueue queue;

    public AdRequestQueue() {
        this.queue = new EventQueue(null, 3);
    }

    @Override
    public final void enqueue(String requestId, MessageSeverity severity) {
        QueuedEvent event = new QueuedEvent(requestId, severity);
        this.queue.post(event);
    }
}
