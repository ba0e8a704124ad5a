/*
 * Holds the event bus and source holder a tracker needs, as final fields.
 */
package unnamed;

public final class TrackingDependencies implements TrackerDependencies {
    public final SourceHolder4 source;
    public final EventBus sink;

    public TrackingDependencies(EventBus eventBus, SourceHolder4 sourceHolder4) {
        this.source = sourceHolder4;
        this.sink = eventBus;
    }
}
