package unnamed;
import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.FlowKt;

public final class PlayerControlsViewModel extends PlayerStateBase {
    public final ScreenState3 player;
    public final MutableFlowState controlsVisibleState;
    public final ReadOnlyFlowState controlsVisible;
    public final MutableFlowState lockedState;
    public final ReadOnlyFlowState locked;
    public ErrorLoggingHandler loadJob;

    public PlayerControlsViewModel(PlayerState playerState) {
        super(playerState);
        Boolean bool = Boolean.FALSE;
        this.controlsVisibleState = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.controlsVisible = FlowStates.toStateFlow(this.controlsVisibleState);
        this.lockedState = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.locked = FlowStates.toStateFlow(this.lockedState);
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
    public final void onMediaItemTransition(int reason, MediaEntry mediaEntry) {
        MutableFlowState mutableState = this.lockedState;
        mutableState.getClass();
        mutableState.updateState(null, Boolean.FALSE);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady) {
        if (playWhenReady && ((Boolean) this.locked.source.getValue()).booleanValue()) {
            restartAutoHide();
        }
    }

    public final void hideOverlay() {
        MutableFlowState mutableState = this.lockedState;
        mutableState.getClass();
        mutableState.updateState(null, Boolean.FALSE);
    }

    public final void toggleOverlay() {
        PlayerControls2 player = this.playerControls;
        int currentPeriodIndex = player.getCurrentPeriodIndex();
        if (((currentPeriodIndex == 2) && player.getMaxSeekToPreviousPosition() == -9223372036854775807L) || currentPeriodIndex == 1) {
            return;
        }
        MutableFlowState mutableState = this.lockedState;
        Object value = Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue());
        mutableState.getClass();
        mutableState.updateState(null, value);
        restartAutoHide();
    }

    public final void restartAutoHide() {
        Job activeJob = this.loadJob;
        if (activeJob != null) {
            activeJob.cancel(null);
        }
        this.loadJob = CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new DelayedFocusLambda(this, null), 3);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        PlayerControls2 player = this.playerControls;
        if (player.getCurrentPeriodIndex() != 3 && player.getCurrentPeriodIndex() != 4 && player.getCurrentPeriodIndex() != 2) {
            MutableFlowState mutableState = this.lockedState;
            Object value = Boolean.FALSE;
            mutableState.getClass();
            mutableState.updateState(null, value);
        }
    }
}
