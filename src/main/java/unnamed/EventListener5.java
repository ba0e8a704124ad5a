/*
 * Creates a PlaybackSource for each item and can be rebound to a listener; the event, cancel and
 * completion hooks do nothing by default.
 */
package unnamed;

public interface EventListener5 {
    PlaybackSource createHandler(d58 item);

    EventListener5 withConfig(Listener listener);

    default void onEvent(CellInfoEncoder cellInfoEncoder) {
    }

    default void onCancel() {
    }

    default void onComplete() {
    }
}
