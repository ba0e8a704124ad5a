/*
 * Holds state for one media playback session: the coroutine scope holder and analytics tracker
 * passed in, a new ItemQueue, a listener set that keeps insertion order, and a session id. The
 * static PROPERTIES array describes a single player property for delegated access.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class PlayerMediaSession {
    public static final ActivityDelegate[] PROPERTIES;
    public final CoroutineScopeHolder context;
    public final AnalyticsTracker2 dispatcher;
    public final LinkedHashSet listeners;
    public final ItemQueue queue;
    /**
     * Volatile, so a new id written on one thread is seen by readers on other threads without
     * locking.
     */
    public volatile String sessionId;
    public ErrorLoggingHandler callback;

    static {
        Field field = new Field(PlayerMediaSession.class, "player", "getPlayer()Lru/renritec/player/mediasession/MediaSessionPlayer;", 0);
        PROPERTIES = new ActivityDelegate[]{field};
    }

    public PlayerMediaSession(CoroutineScopeHolder coroutineScopeHolder, AnalyticsTracker2 analyticsTracker2) {
        this.context = coroutineScopeHolder;
        this.dispatcher = analyticsTracker2;
        ItemQueue itemQueue = new ItemQueue((byte) 1);
        this.queue = itemQueue;
        this.listeners = new LinkedHashSet();
        this.sessionId = new String();
    }
}
