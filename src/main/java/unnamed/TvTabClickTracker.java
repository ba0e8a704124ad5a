// Sends the click on a main category (TV tab) cell: the event sink and the current screen's source; written from its caller (BaseFeedRecyclerView.trackItemClick).
package unnamed;

public final class TvTabClickTracker implements FeedClickTracker {
    public final EventBus sink;
    public final SourceHolder4 source;

    public TvTabClickTracker(EventBus sink, SourceHolder4 source) {
        this.sink = sink;
        this.source = source;
    }
}
