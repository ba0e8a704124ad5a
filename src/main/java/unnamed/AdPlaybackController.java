/*
 * Tracks ad playback for a player and holds back an idle action until the ad state allows it to
 * run. The constructor takes the ad playing and ad not playing state holders, an event bus, a lazy
 * log sender and a dispatcher from shared singletons, then builds its own coroutine scope.
 * handleAdState either runs the idle action at once or attaches a player listener and stores it in
 * pendingCallbacks under its AdCallbackKey. Before each new listener is attached, removeCallbacks
 * detaches every key's listener, so the player holds at most one of these listeners at a time.
 * reset sends a log event when bit 1 of the log sender's flags is set, then launches a reattach
 * task on the ad coordinator's scope.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import androidx.compose.runtime.State;

public final class AdPlaybackController {
    public final EventBus scope;
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final AdStateHolder adPlayingFlow;
    public final AdStateHolder adNotPlayingFlow;
    public final Lazy stateFlow;
    /**
     * Maps each AdCallbackKey to the listener currently attached to the player for it;
     * removeCallbacks needs this map to find listeners to detach.
     */
    public final LinkedHashMap pendingCallbacks;

    public AdPlaybackController() {
        AppConstants app = AppConstants.instance;
        Lazy errorReporterState = LoggerProvider2.logSender;
        AdStateProvider provider = AppConstants.adStates;
        AdEventBus eventBus = AppConstants.eventBus;
        CoroutineDispatcher globalDispatcher = DefaultValues.dispatcher;
        errorReporterState.getClass();
        provider.getClass();
        eventBus.getClass();
        globalDispatcher.getClass();
        this.stateFlow = errorReporterState;
        this.scope = eventBus;
        this.adPlayingFlow = provider.adPlaying;
        this.adNotPlayingFlow = provider.adNotPlaying;
        this.pendingCallbacks = new LinkedHashMap<>();
        // Built from a fresh job plus the global dispatcher, so every task launched here, such as
        // AdWaitTask, shares one parent job.
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(CoroutineLauncher.newJob().plus(globalDispatcher));
    }

    /**
     * Detaches and forgets the stored listener for each given key and skips keys with no entry, so
     * a second call with the same keys does nothing.
     */
    public final void removeCallbacks(PlayerControls2 player, List keys) {
        for (AdCallbackKey key : (List<AdCallbackKey>) keys) {
            LinkedHashMap map = this.pendingCallbacks;
            PlayerListener listener = (PlayerListener) map.get(key);
            if (listener != null) {
                player.removeListener(listener);
                map.remove(key);
            }
        }
    }

    public final void handleAdState(PlayerControls2 player, NoArgAction onPlayerIsIdle) {
        State adPlaying = this.adPlayingFlow.state;
        player.getClass();
        // For a dynamic media item, ad progress is not read: all listeners are cleared, an
        // ON_IS_AD_NOT_PLAYING listener wrapping the idle action is attached, and AdWaitTask is
        // launched on this controller's scope.
        boolean shouldAbort = player.isCurrentMediaItemDynamic();
        Map callbacks = this.pendingCallbacks;
        EntryList entries = AdCallbackKey.entries;
        if (shouldAbort) {
            this.removeCallbacks(player, entries);
            AdCallbackKey key;
            AdStateCallback onIsAdNotPlaying = new AdStateCallback(this, player, key = AdCallbackKey.ON_IS_AD_NOT_PLAYING, onPlayerIsIdle);
            callbacks.put(key, onIsAdNotPlaying);
            player.addListener(onIsAdNotPlaying);
            AdWaitTask task = new AdWaitTask(this, null);
            CoroutineLauncher.launch(this.coroutineScope, null, null, task, 3);
            return;
        }

        AdProgress progress = (AdProgress) adPlaying.getValue();
        // An ad with at most a second left still counts as playing.
        boolean nullOrLessThanSecond = (progress != null ? progress.timeLeftMs : Long.MAX_VALUE) <= 1000L;
        boolean mayBeNotPlaying = this.adNotPlayingFlow.state.getValue() != null;
        SynchronizedLazy reporter = ErrorReporter.lazyInstance;
        ErrorReporter.get().getClass();
        // The idle action runs now only if neither condition holds. Example: no progress (treated
        // as Long.MAX_VALUE) and no not-playing value leaves both false, so it runs; timeLeftMs
        // 800 gives 800 <= 1000, so a listener is attached instead.
        if (!nullOrLessThanSecond && !mayBeNotPlaying) {
            onPlayerIsIdle.invoke();
            return;
        }

        player.getMaxSeekToPreviousPosition();
        player.getMaxSeekToNextPosition();
        ErrorReporter errorReporterState2 = ErrorReporter.get();
        Objects.toString(adPlaying.getValue());
        errorReporterState2.getClass();
        // When the ON_IS_AD_PLAYING listener fires, this lambda calls handleAdState again with the
        // same player and action, so the decision is repeated against the ad state at that moment.
        Function0<Unit> audioFocus = () -> {
            handleAdState(player, onPlayerIsIdle);
            return Unit.INSTANCE;
        };
        // Old listeners are detached before the new one replaces the map entry; otherwise the
        // player would keep a listener the map no longer holds.
        this.removeCallbacks(player, entries);
        AdCallbackKey key;
        AdStateCallback onIsAdPlaying = new AdStateCallback(this, player, key = AdCallbackKey.ON_IS_AD_PLAYING, audioFocus);
        callbacks.put(key, onIsAdPlaying);
        player.addListener(onIsAdPlaying);
    }

    public final void reset() {
        SynchronizedLazy reporter = ErrorReporter.lazyInstance;
        ErrorReporter.get().getClass();
        LogSender errorReporterState = (LogSender) (ErrorLogger2) this.stateFlow.getValue();
        errorReporterState.getClass();
        // The log event is launched only when bit 1 of the log sender's flags is set; the
        // coordinator task below runs either way.
        if ((errorReporterState.logFlags & 1) != 0) {
            String adPlaybackWasInvalidated = "\u041f\u0440\u0438\u043d\u0443\u0434\u0438\u0442\u0435\u043b\u044c\u043d\u0430\u044f \u043e\u0447\u0438\u0441\u0442\u043a\u0430 SDK";
            String adAsData = "\u043e\u0447\u0438\u0449\u0430\u0435\u043c \u0432\u0441\u0435 \u0434\u0430\u043d\u043d\u044b\u0435 \u0441\u0434\u043a \u043f\u043e \u0442\u0440\u0435\u0431\u043e\u0432\u0430\u043d\u0438\u044e \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f";
            LogEventContinuation logEvent = new LogEventContinuation(errorReporterState, 1, adPlaybackWasInvalidated, adAsData, null, null, null, null, null, null, null, null, null, null, null, null);
            CoroutineLauncher.launch(errorReporterState.scope, null, null, logEvent, 3);
        }

        AdCoordinator adCoordinator = AdSdk.instance.coordinator;
        // PlayerReattachTask runs on the coordinator's own scope rather than on this controller's
        // scope.
        CoroutineLauncher.launch(adCoordinator.scope, null, null, new PlayerReattachTask(adCoordinator, null), 3);
    }
}
