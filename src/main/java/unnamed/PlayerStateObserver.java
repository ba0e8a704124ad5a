/*
 * Listener that mirrors whether an ExoPlayer is paused into a StateFlow. The flow starts at false
 * and changes only when refreshPaused runs, either directly or from the position discontinuity and
 * timeline change callbacks. Each run sets it to the negation of isPlaying, and paused is a
 * read-only view of pausedState for collectors.
 */
package unnamed;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlayerStateObserver implements PlayerListener {
    public final ExoPlayer player;
    public final MutableStateFlow pausedState;
    public final StateFlow paused;

    public PlayerStateObserver(ExoPlayer exoPlayer) {
        // getClass() rejects a null player with NullPointerException at construction.
        exoPlayer.getClass();
        this.player = exoPlayer;
        this.pausedState = StateFlowKt.MutableStateFlow(false);
        this.paused = FlowKt.asStateFlow(this.pausedState);
    }

    public final void refreshPaused() {
        // Paused means not playing, so a buffering or ended player also reads as paused.
        this.pausedState.setValue(Boolean.valueOf(!this.player.isPlaying()));
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
        // Both positions are dereferenced only as null checks; their contents do not affect the
        // result.
        oldPosition.getClass();
        newPosition.getClass();
        refreshPaused();
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        timeline.getClass();
        refreshPaused();
    }
}
