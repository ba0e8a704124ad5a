// Sends the click on a playlist cell of a category: the event sink and the current screen's source; written from its caller (BaseFeedRecyclerView.trackItemClick).
package unnamed;

public final class CategoryClickTracker implements FeedClickTracker {
    public final EventBus sink;
    public final SourceHolder4 source;

    public CategoryClickTracker(EventBus sink, SourceHolder4 source) {
        this.sink = sink;
        this.source = source;
    }
}
