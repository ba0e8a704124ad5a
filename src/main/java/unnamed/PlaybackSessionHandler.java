/*
 * Ties one player session to an event flow and, once attached, to an AdPlaybackController2.
 * emitEvent pushes events into the flow built in the constructor, and the controller receives that
 * same flow. attach builds the controller and starts its parts in order: timer observers and the
 * timer coroutine, the tracker, a player message on the main looper and the player listener. Only
 * then is the controller stored, and release releases it and clears it.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlaybackSessionHandler implements PlaybackEventSource {
    public final PlaybackSource source;
    public final String sessionId;
    public final ActionHandler2 events;
    public final ExoPlayer player;
    /**
     * Null until attach finishes and again after release.
     */
    public AdPlaybackController2 activeSession;

    public PlaybackSessionHandler(String sessionID, PlaybackSource source, ExoPlayer player) {
        sessionID.getClass();
        player.getClass();
        this.sessionId = sessionID;
        this.source = source;
        this.player = player;
        this.events = EventFlows.create(3, 1, OverflowPolicy.DROP_OLDEST);
    }

    @Override
    public final Object emitEvent(PlaybackEvent event, SuspendLambda suspendLambda) {
        ActionHandler2 events = this.events;
        Object emit = events.emit(event, suspendLambda);
        // A suspension is passed up as COROUTINE_SUSPENDED so the caller resumes later; any other
        // result of emit becomes Unit.
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void attach(SessionManager2 manager) {
        manager.getClass();
        AdPlaybackController2 session = new AdPlaybackController2(
                this.sessionId,
                this.player,
                manager,
                this.events,
                this.source
        );

        WatchTimer pendingTimer = session.pendingTimer;
        // A controller with no pending timer skips the observers and the timer loop.
        if (pendingTimer != null) {
            // Start state observers
            PlayerStateObserver playerObserver = pendingTimer.playerObserver;
            // The paused state is refreshed from the player before the observer is added as a
            // listener.
            playerObserver.refreshPaused();
            ((PlayerImpl) playerObserver.player).listeners.add(playerObserver);

            PlaybackStateReporter stateObserver = pendingTimer.stateObserver;
            // The state observer is started and registered only when playWhenReady is false.
            if (!stateObserver.playWhenReady) {
                stateObserver.reportPlayingState();
                ((PlayerImpl) stateObserver.player).listeners.add(stateObserver);
            }

            // Launch timer coroutine
            ActionHandler timerLoop = pendingTimer.timerLoop;
            TaskScope dispatcher = timerLoop.dispatcher;
            CoroutineLauncher.launch(dispatcher, null, null, new TaskLauncher(timerLoop, null), 3);
        }

        PlaybackTracker currentState = session.currentState;
        if (currentState != null) {
            currentState.start();
        }

        ComponentWrapper stateListener = session.stateListener;
        stateListener.getClass();
        SynchronizedLazy reporterLazy = ErrorReporter.lazyInstance;
        AdPlaybackController2 adPlaybackController2 = (AdPlaybackController2) stateListener.secondary;
        // Throws NullPointerException if ErrorReporter.get() returns null.
        ErrorReporter.get().getClass();
        ExoPlayer player = adPlaybackController2.player;
        TaggedCallback taggedCallback = new TaggedCallback(adPlaybackController2, (byte) 0);
        PlayerImpl playerImpl = (PlayerImpl) player;
        playerImpl.checkThread();
        PlayerMessage playerMessage = playerImpl.createMessage(taggedCallback);
        Looper mainLooper = Looper.getMainLooper();
        // Each setting is guarded by assertTrue(!isSent), so looper, position and
        // deleteAfterDelivery must all be set before deliver().
        PlayerUtilsKt.assertTrue(!playerMessage.isSent);
        playerMessage.looper = mainLooper;
        PlayerUtilsKt.assertTrue(!playerMessage.isSent);
        playerMessage.positionMs = Long.MIN_VALUE;
        PlayerUtilsKt.assertTrue(!playerMessage.isSent);
        playerMessage.deleteAfterDelivery = false;
        playerMessage.deliver();
        // The delivered message is kept in stateListener.primary, beside the controller held in
        // secondary.
        stateListener.primary = playerMessage;

        // Register player listener
        CustomTabsBuilder playerListener = session.playerListener;
        ExoPlayer exoPlayer = ((AdPlaybackController2) playerListener.options).player;
        PlayerEventListener listener = (PlayerEventListener) playerListener.intent;
        ((PlayerImpl) exoPlayer).listeners.add(listener);

        // Stored last, so activeSession is set only after every part above has started without
        // throwing.
        this.activeSession = session;
    }

    @Override
    public final void release() {
        AdPlaybackController2 session = this.activeSession;
        // A second release finds null and does nothing.
        if (session != null) {
            session.release();
        }
        this.activeSession = null;
    }
}
