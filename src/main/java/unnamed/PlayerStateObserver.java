package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.compose.runtime.MutableState;

public final class PlayerStateObserver implements PlayerListener {
    public final ExoPlayer player;
    public final MutableState pausedState;
    public final ReadableState paused;

    public PlayerStateObserver(ExoPlayer exoPlayer) {
        exoPlayer.getClass();
        this.player = exoPlayer;
        this.pausedState = StateHolders.wrapNullable(false);
        this.paused = CommonExtensions.asReadOnly(this.pausedState);
    }

    public final void refreshPaused() {
        this.pausedState.updateState(null, Boolean.valueOf(!((PlayerImpl) this.player).isPlaybackActive()));
    }

    @Override
    public final void onPositionDiscontinuity(PlayerPosition oldPosition, PlayerPosition newPosition, int i) {
        oldPosition.getClass();
        newPosition.getClass();
        refreshPaused();
    }

    @Override
    public final void onTimelineChanged(PlayerTimeline timeline, int i) {
        timeline.getClass();
        refreshPaused();
    }
}
