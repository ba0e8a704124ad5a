/*
 * Player plugin that builds a new PlayOptionsSource on each createSource call and a new
 * VideoContentSource on each createContent call. The next-video fetcher used for content comes
 * from a SynchronizedLazy over a SwitchedSupplier that has selector 20 and receives this plugin.
 */
package unnamed;

import ru.renritec.player.plugin.renritec.video.VideoContentSource;

public final class PlayerContentPlugin implements PlayerPlugin, ContentPlugin {
    public final PlayerStateHolder analytics;
    public final FeedRepository config;
    public final SynchronizedLazy contentSource$delegate;
    public final FeedSettings eventBus;
    public final VideoProgressCache playerState;
    public final ScreenState3 resolver;

    public PlayerContentPlugin(FeedRepository feedRepository, FeedSettings feedSettings, PlayerStateHolder playerStateHolder, VideoProgressCache videoProgressCache, ScreenState3 screenState3) {
        this.config = feedRepository;
        this.eventBus = feedSettings;
        this.analytics = playerStateHolder;
        this.playerState = videoProgressCache;
        this.resolver = screenState3;
        // Its value is read only in createContent, where it is cast to NextVideoFetcher, so the
        // supplier must produce that type.
        this.contentSource$delegate = new SynchronizedLazy(new SwitchedSupplier(this, (byte) 20));
    }

    @Override
    public final String getPluginIdentifier() {
        return "RenritecPlayerContentPlugin";
    }

    @Override
    public final PlayerSource createSource() {
        return new PlayOptionsSource(this.analytics, this.playerState, this.resolver);
    }

    @Override
    public final PlayerAwareComponent createContent() {
        return new VideoContentSource(new ListRepository((NextVideoFetcher) this.contentSource$delegate.getValue()), this.playerState);
    }
}
