/*
 * Drives ad playback for one piece of content as a state machine over an ExoPlayer. The
 * constructor builds a starting ad playback state and an initial AdState, and handleEvent replaces
 * the current AdState whenever that state reports an AdEvent. Each state gets callbacks that send
 * its events back into handleEvent and its playback-state changes into publishState, which keeps
 * the new value and hands a copy to the session manager on a coroutine. States read pendingTimer,
 * adQueue and adPlaybackState when they are created, so each new state starts from the latest
 * published value. release tears down the timer, the player listener, the pending player message
 * and the current state.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.PlayerMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public final class AdPlaybackController2 {
    public final String contentId;
    public final ExoPlayer player;
    public final SessionManager2 loader;
    public final ActionHandler2 adsConfig;
    public final String contentKey;
    public WatchTimer pendingTimer;
    public final AdQueue adQueue;
    public AdPlaybackState adPlaybackState;
    public AdState currentState;
    public final EndScreenListener stateListener;
    public final CustomTabsBuilder playerListener;

    /**
     * The string, player and session manager are null-checked through getClass(), and
     * adSessionConfig is dereferenced at once, so a null there fails as well.
     */
    public AdPlaybackController2(String str, ExoPlayer exo, SessionManager2 sessionManager, ActionHandler2 actionHandler2, AdSessionConfig adSessionConfig) {
        AdState initialState;
        str.getClass();
        exo.getClass();
        sessionManager.getClass();
        AdConfigHolder configHolder = adSessionConfig.holder;
        this.contentId = str;
        this.player = exo;
        this.loader = sessionManager;
        this.adsConfig = actionHandler2;
        this.contentKey = str + "";
        // The timer exists only when the config has a watch configuration. createLoadingState
        // reads this field, so it has to be set before any state is built below.
        this.pendingTimer = adSessionConfig.watchConfig == null ? null : new WatchTimer(this.contentKey, exo, configHolder.timerParams);
        this.adQueue = new AdQueue(adSessionConfig);
        AdPlaybackState deepCopy = AdPlaybackStates.deepCopy((AdPlaybackState) AdPlaybackStates.typeAFactory.getValue());
        int i = 0;
        // Group 0 has every ad slot set to state 2; for example, a group with three slots ends up
        // as [2, 2, 2].
        AdPlaybackState.AdGroup adGroup = deepCopy.getAdGroup(0);
        adGroup.getClass();
        int[] states = adGroup.states;
        int length = states.length;
        for (int index = 0; index < length; index++) {
            states[index] = 2;
        }
        // Group 1 gets the same treatment only when the config has no second group.
        if (adSessionConfig.secondGroup == null) {
            AdPlaybackState.AdGroup adGroup2 = deepCopy.getAdGroup(1);
            adGroup2.getClass();
            int[] states2 = adGroup2.states;
            int length2 = states2.length;
            while (i < length2) {
                states2[i] = 2;
                i++;
            }
        }
        // This must be assigned before createAdState below, which passes this field into the new
        // state.
        this.adPlaybackState = deepCopy;
        // With a start ad, the controller begins in an ad state at position 0 for the configured
        // group and does not publish the starting playback state. Without one, it publishes the
        // starting state first and begins in the loading state.
        if (adSessionConfig.startAd != null) {
            ErrorReporter.get().getClass();
            initialState = createAdState(adSessionConfig.startAd, configHolder.groupIndex, 0L);
        } else {
            ErrorReporter.get().getClass();
            publishState(this.adPlaybackState);
            initialState = createLoadingState();
        }
        // The initial state is stored here but not started, since nothing in the constructor calls
        // start() on it.
        this.currentState = initialState;
        this.stateListener = new EndScreenListener();
        // Built last, with this controller passed in; release() reaches back through its options
        // and intent fields to remove the listener from the player.
        this.playerListener = new CustomTabsBuilder(this);
    }

    /**
     * Builds the state that watches content between ads. It gets the queue and the current
     * pendingTimer, which is null when there is no watch config or after the queue has emptied.
     */
    public final ContentPositionChecker createLoadingState() {
        WatchTimer watchTimer = this.pendingTimer;
        // Events that the state raises are fed back into handleEvent, which is how one state hands
        // control to the next.
        Function1<AdEvent, Unit> onAction = value -> { value.getClass(); handleEvent(value); return Unit.INSTANCE; };
        String key = this.contentKey;
        ExoPlayer exoPlayer = this.player;
        AdQueue queue = this.adQueue;
        return new ContentPositionChecker(key, exoPlayer, queue, watchTimer, onAction);
    }

    /**
     * Builds an ad state for one item. It receives adPlaybackState as it stands now, the label
     * from the queue's config, and publishState as the way to report changes.
     */
    public final AdLoadingState createAdState(AdItem adItem, int groupIndex, long positionMs) {
        String label = (String) ((AdConfigHolder) this.adQueue.config).label;
        Function1<AdEvent, Unit> onAction = value -> { value.getClass(); handleEvent(value); return Unit.INSTANCE; };
        AdPlaybackState adPlaybackState = this.adPlaybackState;
        Function1<AdPlaybackState, Unit> updatePlaybackState = value -> { value.getClass(); publishState(value); return Unit.INSTANCE; };
        String key = this.contentKey;
        String str = this.contentId;
        ExoPlayer exoPlayer = this.player;
        return new AdLoadingState(key, str, groupIndex, label, exoPlayer, positionMs, adItem, onAction, adPlaybackState, updatePlaybackState);
    }

    /**
     * Builds a FeedController for the item held in the loader's context. The data source is null
     * on the SourcedTimeout path when the timeout is zero or negative.
     */
    public final FeedController createStateForAdItem(VastSequentialLoader vastSequentialLoader, AdStateDataSource adStateDataSource) {
        AdItem adItem = vastSequentialLoader.context;
        AdPlaybackState adPlaybackState = this.adPlaybackState;
        Function1<AdPlaybackState, Unit> updatePlaybackState = value -> { value.getClass(); publishState(value); return Unit.INSTANCE; };
        Function1<AdEvent, Unit> onAction = value -> { value.getClass(); handleEvent(value); return Unit.INSTANCE; };
        ActionHandler2 handler = this.adsConfig;
        String key = this.contentKey;
        String id = this.contentId;
        ExoPlayer exoPlayer = this.player;
        return new FeedController(key, id, exoPlayer, vastSequentialLoader, adItem, adPlaybackState, updatePlaybackState, adStateDataSource, onAction, handler);
    }

    /**
     * Stops the timer but leaves the field set, then unhooks the player listener, cancels any
     * pending end-screen message and releases the current state. The state is nulled at the end,
     * so a later handleEvent finds no state to release.
     */
    public final void release() {
        WatchTimer watchTimer = this.pendingTimer;
        if (watchTimer != null) {
            watchTimer.stop();
        }
        CustomTabsBuilder listenerHolder = this.playerListener;
        ((AdPlaybackController2) listenerHolder.options).player.removeListener((androidx.media3.common.Player.Listener) listenerHolder.intent);
        EndScreenListener wrapper = this.stateListener;
        ErrorReporter.get().getClass();
        PlayerMessage pending = wrapper.primary;
        if (pending != null) {
            pending.cancel();
        }
        // Cleared so that a later release does not cancel the same message again.
        wrapper.primary = null;
        AdState state = this.currentState;
        if (state != null) {
            state.release();
        }
        this.currentState = null;
    }

    /**
     * Every event except ObjectSingleton releases the current state first, then picks the next
     * state by event type. A null choice ends the whole session.
     */
    public final void handleEvent(AdEvent adEvent) {
        AdState nextState = null;
        // ObjectSingleton is ignored while in StreamingSession or ContentPositionChecker. From any
        // other state, or with no state at all, it switches to a fresh loading state and starts
        // it.
        if (adEvent instanceof ObjectSingleton) {
            ErrorReporter.get().getClass();
            AdState state = this.currentState;
            if (!(state instanceof StreamingSession) && !(state instanceof ContentPositionChecker)) {
                if (state != null) {
                    state.release();
                }
                ErrorReporter.get().getClass();
                ContentPositionChecker loadingState = createLoadingState();
                ErrorReporter reporter = ErrorReporter.get();
                Objects.toString(this.currentState);
                reporter.getClass();
                this.currentState = loadingState;
                loadingState.start();
                return;
            }
            ErrorReporter.get().getClass();
            return;
        }
        AdState previousState = this.currentState;
        if (previousState != null) {
            previousState.release();
        }
        // AdStopEvent, and any event type not listed below, leave nextState null and so end the
        // session.
        if (adEvent instanceof AdStopEvent) {
            nextState = null;
        } else if (adEvent instanceof AdPlayEvent) {
            AdPlayEvent playEvent = (AdPlayEvent) adEvent;
            nextState = createAdState(playEvent.item, ((AdConfigHolder) this.adQueue.config).groupIndex, playEvent.position);
        } else if (adEvent instanceof AdRemoveEvent) {
            // If the queue's list is null or empty after enqueue, the timer is stopped and
            // dropped, so later loading states get a null timer. For example, if the list ends up
            // empty and isFinished() returns true, nextState stays null and release() runs.
            AdQueue queue = this.adQueue;
            AdRemoveEvent removeEvent = (AdRemoveEvent) adEvent;
            queue.enqueue(removeEvent.adId);
            Collection collection = (ArrayList) queue.queue;
            boolean z = true;
            if (!(collection == null || collection.isEmpty())) {
                z = false;
            }
            if (z) {
                WatchTimer watchTimer = this.pendingTimer;
                if (watchTimer != null) {
                    watchTimer.stop();
                }
                this.pendingTimer = null;
            }
            if (!queue.isFinished()) {
                nextState = createLoadingState();
            }
        } else if (adEvent instanceof AdStartEvent) {
            VastSequentialLoader vastSequentialLoader = ((AdStartEvent) adEvent).source;
            AdItem adItem = vastSequentialLoader.context;
            AdPlaybackState adPlaybackState = this.adPlaybackState;
            Function1<AdPlaybackState, Unit> updatePlaybackState = value -> { value.getClass(); publishState(value); return Unit.INSTANCE; };
            Function1<AdEvent, Unit> onAction = value -> { value.getClass(); handleEvent(value); return Unit.INSTANCE; };
            String key = this.contentKey;
            ExoPlayer exoPlayer = this.player;
            nextState = new StreamingSession(key, exoPlayer, vastSequentialLoader, adItem, adPlaybackState, updatePlaybackState, onAction);
        } else if (adEvent instanceof SourcedTimeout) {
            SourcedTimeout timeout = (SourcedTimeout) adEvent;
            long timeoutMs = timeout.timeoutMs;
            VastSequentialLoader source = timeout.source;
            // A timeout of 0 or less skips the wait and builds the feed state at once. A timeout
            // of 5000, for example, creates an AdSeekState holding 5000 for the same source.
            if (timeoutMs <= 0) {
                nextState = createStateForAdItem(source, null);
            } else {
                AdItem adItem = source.context;
                Function1<AdEvent, Unit> onAction = value -> { value.getClass(); handleEvent(value); return Unit.INSTANCE; };
                nextState = new AdSeekState(this.player, this.contentKey, timeoutMs, source, adItem, onAction);
            }
        } else if (adEvent instanceof SourcePair) {
            SourcePair pair = (SourcePair) adEvent;
            nextState = createStateForAdItem(pair.target, pair.callback);
        } else if (adEvent instanceof AdClearEvent) {
            // Handled the same way as AdRemoveEvent, using the id from the clear event.
            AdQueue queue2 = this.adQueue;
            AdClearEvent clearEvent = (AdClearEvent) adEvent;
            queue2.enqueue(clearEvent.adId);
            Collection collection2 = (ArrayList) queue2.queue;
            boolean z2 = true;
            if (!(collection2 == null || collection2.isEmpty())) {
                z2 = false;
            }
            if (z2) {
                WatchTimer watchTimer2 = this.pendingTimer;
                if (watchTimer2 != null) {
                    watchTimer2.stop();
                }
                this.pendingTimer = null;
            }
            if (!queue2.isFinished()) {
                nextState = createLoadingState();
            }
        } else if (adEvent instanceof AdReleaseEvent) {
            nextState = createLoadingState();
        }
        // currentState is nulled before release() so that the previous state, already released
        // above, is not released a second time.
        if (nextState == null) {
            ErrorReporter.get().getClass();
            this.currentState = null;
            release();
            return;
        }
        ErrorReporter reporter2 = ErrorReporter.get();
        Objects.toString(this.currentState);
        nextState.toString();
        reporter2.getClass();
        // The new state is stored before start(), so any event it raises during start already sees
        // it as current.
        this.currentState = nextState;
        nextState.start();
    }

    /**
     * Keeps the given object as the value later states start from, then launches PublishStateTask
     * with the deepCopy result on the session manager's scope. Delivery therefore happens on a
     * coroutine, not inside this call.
     */
    public final void publishState(AdPlaybackState adPlaybackState) {
        this.adPlaybackState = adPlaybackState;
        AdPlaybackState copy = AdPlaybackStates.deepCopy(adPlaybackState);
        SessionManager2 manager = this.loader;
        CoroutineLauncher.launch(manager.host.scope, null, null, new PublishStateTask(manager, copy, null), 3);
    }

    // moved from unnamed/ComponentWrapper.java (left out), its kind 3 as built here: the holder of
    // the end-screen PlayerMessage that release() cancels (the Kotlin AdEngineFSM's EndScreenListener)
    public static final class EndScreenListener {
        /**
         * Within this class, only release() touches this field: it cancels the message and sets
         * the field back to null.
         */
        public PlayerMessage primary;
    }
}
