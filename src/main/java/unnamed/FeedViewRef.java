// Hands the feed adapter the recycler view that owns it; written from its callers (BaseFeedRecyclerView, FeedAdapter.onBindViewHolder).
package unnamed;

public final class FeedViewRef {
    public final BaseFeedRecyclerView view;

    public FeedViewRef(BaseFeedRecyclerView view) {
        this.view = view;
    }
}
