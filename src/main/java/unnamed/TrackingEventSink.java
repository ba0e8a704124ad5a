/*
 * Marker interface that extends EventListener and adds no members.
 */
package unnamed;

public interface TrackingEventSink extends EventListener {
}
