/*
 * Builds the playback listeners for one event context. Each listener is wired to whichever of the
 * shared cache store, network client, clock, logger, preferences or tracker it needs. Every
 * provideItems call creates a fresh set of ten listeners, so the returned listeners are never
 * shared between contexts.
 */
package unnamed;

import java.util.List;

public final class RuleSetFactory implements ItemsProvider2 {
    public final CacheStore cacheStore;
    public final NetworkClient networkClient;
    public final ClockSource clock;
    public final ResultHolder logger;
    public final Preferences prefs;
    public final ValueWrapper tracker;

    public RuleSetFactory(final CacheStore cacheStore, final NetworkClient networkClient, final ClockSource clock, final ResultHolder logger, final Preferences prefs, final ValueWrapper tracker) {
        this.cacheStore = cacheStore;
        this.networkClient = networkClient;
        this.clock = clock;
        this.logger = logger;
        this.prefs = prefs;
        this.tracker = tracker;
    }

    @Override
    public final List provideItems(final EventContext eventContext) {
        final ResultHolder logger = this.logger;
        // The list keeps the array's order. The byte arguments pick each handler's variant, which
        // is why EventDispatcher2 appears three times, with variants 3, 2 and 0.
        return ArrayUtils.toList(new BasePlaybackListener[]{new AdBreakTracker(eventContext), new EventDispatcher2(eventContext, (byte) 3), new EventDispatcher2(eventContext, this.clock, (byte) 2), new BufferHandler(eventContext, this.cacheStore, (byte) 1), new TypedEventHandler(eventContext, this.networkClient, logger, (byte) 1), new CacheHandler(eventContext, this.prefs, (byte) 0), new TrackingHandler(eventContext, logger, (byte) 1), new MidrollStateTracker(eventContext, (byte) 1), new EventDispatcher2(eventContext, (byte) 0), new StateTracker(eventContext, this.tracker)});
    }
}
