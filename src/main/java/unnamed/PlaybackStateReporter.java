/*
 * Publishes whether an ExoPlayer is playing as a Boolean StateFlow. It is registered as a player
 * listener, and each play-when-ready change or playback-state change recomputes the value from the
 * player and writes it to the flow.
 */
package unnamed;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.media3.exoplayer.ExoPlayer;
import kotlin.ResultKt;

public final class PlaybackStateReporter implements PlayerListener {
    public final ExoPlayer player;
    public final boolean playWhenReady;
    public final MutableStateFlow playingFlow;
    public final StateFlow stateFlow;

    public PlaybackStateReporter(ExoPlayer exoPlayer, boolean z) {
        // getClass makes a null player fail here with a NullPointerException instead of failing
        // later inside a callback.
        exoPlayer.getClass();
        this.player = exoPlayer;
        this.playWhenReady = z;
        // The flow starts from the constructor flag, not from the player, so its first value may
        // disagree with the player until a callback arrives. stateFlow is a read-only view of the
        // same flow.
        MutableStateFlow wrapNullable = StateFlowKt.MutableStateFlow(z);
        this.playingFlow = wrapNullable;
        this.stateFlow = FlowKt.asStateFlow(wrapNullable);
    }

    /**
     * Reads both values from the player instead of using the callback arguments, so the result is
     * the same whichever callback triggered it.
     */
    public final void reportPlayingState() {
        ExoPlayer playerImpl = this.player;
        // Playing means play-when-ready while in the ready state
        boolean z2 = playerImpl.getPlayWhenReady() && playerImpl.getPlaybackState() == 3;
        this.playingFlow.setValue(Boolean.valueOf(z2));
    }

    /**
     * Both callbacks ignore their arguments and rerun the same check.
     */
    @Override // unnamed.PlayerListener
    public final void onPlayWhenReadyChanged(int i, boolean z) {
        reportPlayingState();
    }

    @Override // unnamed.PlayerListener
    public final void onPlaybackStateChanged(int i) {
        reportPlayingState();
    }
}
