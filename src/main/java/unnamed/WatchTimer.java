/*
 * Builds a playback watch timer around an ExoPlayer: a PlayerStateObserver and a
 * PlaybackStateReporter are created on the player, their paused and state values go with a tick
 * source into a PlayerSource flow, and an ActionHandler is built on that flow, with a 1000 ms tick
 * interval kept alongside. stop undoes this by cancelling the handler's job, stopping ticks and
 * removing the observers as player listeners.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.concurrent.atomic.AtomicLong;
import androidx.compose.runtime.State;

public final class WatchTimer {
    public final short tickIntervalMs;
    public final CoroutineContext dispatcher;
    public final AtomicLong tickCount;
    public final PlayerStateObserver playerObserver;
    public final PlaybackStateReporter stateObserver;
    public final ActionHandler timerLoop;

    public WatchTimer(String tag, ExoPlayer player, boolean forTv) {
        CoroutineContext mainDispatcher = Dispatchers.getMain();
        this.tickIntervalMs = (short) 1000;
        this.dispatcher = mainDispatcher;
        tag.concat("[WatchTimer]");
        this.tickCount = new AtomicLong(0L);
        this.playerObserver = new PlayerStateObserver(player);
        this.stateObserver = new PlaybackStateReporter(player, forTv);
        SignExtendedNumber tickFlow = new SignExtendedNumber(3, null);
        State paused = this.playerObserver.paused;
        State state = this.stateObserver.state;
        FlowStream flow = EnumEntriesFactory.wrap(new PlayerSource(paused, state, tickFlow, (byte) 1));
        this.timerLoop = new ActionHandler(this, flow);
    }

    public final void stop() {
        SynchronizedLazy reporterLazy = ErrorReporter.lazyInstance;
        ErrorReporter.getInstance();
        ActionHandler loop = this.timerLoop;
        CoroutineScopeFactory.cancel(loop.job, null);
        loop.stopTicking();
        PlaybackStateReporter reporter = this.stateObserver;
        // The reporter is removed only when its playWhenReady flag is false; while it is true the
        // reporter stays registered on the player.
        if (!reporter.playWhenReady) {
            ((PlayerController) reporter.player).removeListener(reporter);
        }

        PlayerStateObserver observer = this.playerObserver;
        ((PlayerController) observer.player).removeListener(observer);
    }
}
