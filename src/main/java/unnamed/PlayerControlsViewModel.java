/*
 * View model holding two boolean StateFlows for a player overlay plus an auto-hide job.
 * lockedState is flipped by toggleOverlay and forced false by item changes, hideOverlay and some
 * playback states, and every toggle restarts the auto-hide coroutine after cancelling the previous
 * one. When the player state yields a ScreenState3, two of its flows are collected in
 * viewModelScope for the model's lifetime.
 */
package unnamed;
import androidx.media3.common.MediaItem;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.FlowKt;

public final class PlayerControlsViewModel extends PlayerStateBase {
    public final ScreenState3 player;
    public final MutableStateFlow controlsVisibleState;
    public final StateFlow controlsVisible;
    public final MutableStateFlow lockedState;
    public final StateFlow locked;
    /**
     * The running auto-hide coroutine, or null before the first restart; replaced on every
     * restartAutoHide.
     */
    public ErrorLoggingHandler loadJob;

    public PlayerControlsViewModel(PlayerState playerState) {
        super(playerState);
        Boolean bool = Boolean.FALSE;
        this.controlsVisibleState = StateFlowKt.MutableStateFlow(bool);
        this.controlsVisible = FlowKt.asStateFlow(this.controlsVisibleState);
        this.lockedState = StateFlowKt.MutableStateFlow(bool);
        this.locked = FlowKt.asStateFlow(this.lockedState);
        // HeadersUtils.getState is called twice, once for the field and once for the local that
        // guards the collectors; a null result skips both collectors.
        this.player = HeadersUtils.getState(playerState);
        ScreenState3 state = HeadersUtils.getState(playerState);
        if (state != null) {
            FocusStateUpdater suspendLambda = new FocusStateUpdater(this, null);
            FlowKt.launchIn(FlowKt.onEach(state.eventsB, suspendLambda), ViewModelScopes.getViewModelScope(this));
            LockedStateUpdater suspendLambda2 = new LockedStateUpdater(this, null);
            FlowKt.launchIn(FlowKt.onEach(state.uiVisible, suspendLambda2), ViewModelScopes.getViewModelScope(this));
        }
    }

    @Override
    public final void onMediaItemTransition(int reason, MediaItem mediaEntry) {
        MutableStateFlow mutableState = this.lockedState;
        mutableState.getClass();
        mutableState.setValue(Boolean.FALSE);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady) {
        // Restarts the auto-hide timer only when playback is set to start while the locked flag is
        // true.
        if (playWhenReady && ((Boolean) this.locked.getValue()).booleanValue()) {
            restartAutoHide();
        }
    }

    public final void hideOverlay() {
        MutableStateFlow mutableState = this.lockedState;
        mutableState.getClass();
        mutableState.setValue(Boolean.FALSE);
    }

    public final void toggleOverlay() {
        PlayerControls2 player = this.playerControls;
        int currentPeriodIndex = player.getCurrentPeriodIndex();
        // Toggling is ignored when the period index is 1, or when it is 2 and the position is the
        // unset sentinel Long.MIN_VALUE + 1.
        if (((currentPeriodIndex == 2) && player.getMaxSeekToPreviousPosition() == -9223372036854775807L) || currentPeriodIndex == 1) {
            return;
        }
        MutableStateFlow mutableState = this.lockedState;
        Object value = Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue());
        mutableState.getClass();
        mutableState.setValue(value);
        // Runs after both showing and hiding, so any pending auto-hide is replaced.
        restartAutoHide();
    }

    public final void restartAutoHide() {
        Job activeJob = this.loadJob;
        if (activeJob != null) {
            // Cancelling first keeps at most one DelayedFocusLambda coroutine started from this
            // class alive.
            activeJob.cancel(null);
        }
        this.loadJob = CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new DelayedFocusLambda(this, null), 3);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        PlayerControls2 player = this.playerControls;
        // Any period index other than 2, 3 or 4 clears the flag.
        if (player.getCurrentPeriodIndex() != 3 && player.getCurrentPeriodIndex() != 4 && player.getCurrentPeriodIndex() != 2) {
            MutableStateFlow mutableState = this.lockedState;
            Object value = Boolean.FALSE;
            mutableState.getClass();
            mutableState.setValue(value);
        }
    }
}
