package unnamed;

/** The feed's click trackers as a type (written from its callers: BaseFeedRecyclerView holds the feed's tracker under it, FeedEventTracker implements it). */
public interface FeedClickTracker {
}
