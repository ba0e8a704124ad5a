/*
 * Builds a new TimelineComponent on each createPlayerAwareComponent call from the repository,
 * resource provider and task scheduler given at construction. getPlaybackComponent returns null.
 */
package unnamed;

public final class TimelineFactory implements ComponentFactory {
    public final ResourceProvider clock;
    public final TaskScheduler config;
    public final FeedRepository repository;

    public TimelineFactory(FeedRepository feedRepository, ResourceProvider resourceProvider, TaskScheduler taskScheduler) {
        this.clock = resourceProvider;
        this.config = taskScheduler;
        this.repository = feedRepository;
    }

    @Override
    public final PlaybackComponent getPlaybackComponent() {
        return null;
    }

    @Override
    public final PlayerAwareComponent createPlayerAwareComponent() {
        return new TimelineComponent(this.repository, this.clock, this.config);
    }
}
