// Sends the click on a catalog category cell: the event sink and the current screen's source; written from its caller (BaseFeedRecyclerView.trackItemClick).
package unnamed;

public final class CatalogClickTracker implements FeedClickTracker {
    public final EventBus sink;
    public final SourceHolder4 source;

    public CatalogClickTracker(EventBus sink, SourceHolder4 source) {
        this.sink = sink;
        this.source = source;
    }
}
