// The feed's click tracker: one tracker per click target; written from its caller (BaseFeedRecyclerView.trackItemClick).
package unnamed;

/**
 * Holds the trackers in public final fields set once by the constructor; being a FeedClickTracker
 * itself, it can be held where one tracker is expected.
 */
public final class FeedClickTrackerImpl implements FeedClickTracker {
    public final FeedClickTracker catalogClickTracker;
    public final FeedClickTracker feedEventTracker;
    public final FeedClickTracker playlistClickTracker;
    public final FeedClickTracker categoryClickTracker;
    /**
     * The only field not typed FeedClickTracker.
     */
    public final ResourceAnalyticsContract resourceAnalyticsHelper;
    public final FeedClickTracker tvTabClickTracker;

    /**
     * Stores every argument unchanged with no null check, so a null tracker stays null in its
     * field.
     */
    public FeedClickTrackerImpl(FeedClickTracker catalogClickTracker, FeedClickTracker feedEventTracker, FeedClickTracker playlistClickTracker,
                                FeedClickTracker categoryClickTracker, ResourceAnalyticsContract resourceAnalyticsHelper, FeedClickTracker tvTabClickTracker) {
        this.catalogClickTracker = catalogClickTracker;
        this.feedEventTracker = feedEventTracker;
        this.playlistClickTracker = playlistClickTracker;
        this.categoryClickTracker = categoryClickTracker;
        this.resourceAnalyticsHelper = resourceAnalyticsHelper;
        this.tvTabClickTracker = tvTabClickTracker;
    }
}
