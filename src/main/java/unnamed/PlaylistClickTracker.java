// Sends the click on a channel cell of a playlists page: the event sink and the current screen's source; written from its caller (BaseFeedRecyclerView.trackItemClick).
package unnamed;

public final class PlaylistClickTracker implements FeedClickTracker {
    public final EventBus sink;
    public final SourceHolder4 source;

    public PlaylistClickTracker(EventBus sink, SourceHolder4 source) {
        this.sink = sink;
        this.source = source;
    }
}
