/*
 * Handles a Boolean from the player UI by updating two view models, with kind choosing the action:
 * 0 sets control visibility, 1 seeks by ten seconds, and any other value starts or skips a scrub
 * seek. Each branch writes MutableStateFlows through StateWriter in the owning view model's scope
 * and returns Unit. Every path except showing the controls restarts the auto-hide timer.
 */
package unnamed;

import kotlin.Unit;

public final class StateCollector implements OneArgFunction {
    public final byte kind;
    public final PlaybackPositionViewModel playbackPositionViewModel;
    public final PlayerControlsViewModel playerControlsViewModel;

    /**
     * This constructor always uses kind 0.
     */
    public StateCollector(PlayerControlsViewModel playerControlsViewModel, PlaybackPositionViewModel playbackPositionViewModel) {
        this.kind = 0;
        this.playerControlsViewModel = playerControlsViewModel;
        this.playbackPositionViewModel = playbackPositionViewModel;
    }

    /**
     * Takes the position view model first, plus an explicit kind.
     */
    public StateCollector(PlaybackPositionViewModel playbackPositionViewModel, PlayerControlsViewModel playerControlsViewModel, byte b) {
        this.kind = b;
        this.playbackPositionViewModel = playbackPositionViewModel;
        this.playerControlsViewModel = playerControlsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        PlaybackPositionViewModel playbackPositionViewModel = this.playbackPositionViewModel;
        PlayerControlsViewModel playerControlsViewModel = this.playerControlsViewModel;
        // The argument must be a Boolean; anything else throws ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (b) {
            case 0: {
                kotlinx.coroutines.flow.MutableStateFlow mutableState = playerControlsViewModel.controlsVisibleState;
                // Showing the controls also acts on the scrub state when it resolves to a node: it
                // cancels the stored job, clears it and replaces the scrub state with a ReadyState
                // for that node. The auto-hide timer is not restarted on this path.
                if (booleanValue) {
                    StateWriter.write(mutableState, ViewModelScopes.getViewModelScope(playerControlsViewModel), Boolean.TRUE);
                    kotlinx.coroutines.flow.MutableStateFlow mutableState2 = playbackPositionViewModel.scrubState;
                    ScrubState state = (ScrubState) mutableState2.getValue();
                    if (state != null) {
                        StateNode node = state.resolveNode();
                        if (node != null) {
                            TaskHandle job = playbackPositionViewModel.job;
                            if (job != null) {
                                job.cancel(null);
                            }
                            TaskHandle job2 = playbackPositionViewModel.job;
                            if (job2 != null) {
                                job2.cancel(null);
                            }
                            playbackPositionViewModel.job = null;
                            StateWriter.write(mutableState2, ViewModelScopes.getViewModelScope(playbackPositionViewModel), new ReadyState(node));
                        }
                    }
                } else {
                    StateWriter.write(mutableState, ViewModelScopes.getViewModelScope(playerControlsViewModel), Boolean.FALSE);
                    playerControlsViewModel.restartAutoHide();
                }
                return unit;
            }
            case 1:
                // The flag is passed straight through to seekTenSeconds.
                playbackPositionViewModel.seekTenSeconds(booleanValue);
                playerControlsViewModel.restartAutoHide();
                return unit;
            default: {
                // This path acts only when the scrub state is an ActiveStateValue, isSeekingState
                // is true and a node resolves; otherwise it just restarts auto-hide.
                kotlinx.coroutines.flow.MutableStateFlow mutableState3 = playbackPositionViewModel.scrubState;
                Object currentValue = mutableState3.getValue();
                ScrubState activeState = currentValue instanceof ActiveStateValue ? (ActiveStateValue) currentValue : null;
                if (activeState != null) {
                    if (((Boolean) playbackPositionViewModel.isSeekingState.getValue()).booleanValue()) {
                        StateNode node = activeState.resolveNode();
                        if (node != null) {
                            long j = node.start;
                            long j2 = node.end;
                            // The seek is skipped entirely when the video is interactive, the flag
                            // is true and end is within 1000 of start. Example: with start 0, end
                            // 800 and both conditions true, 800 - 1000 <= 0, so nothing happens.
                            if (!((MediaMetadataViewModel) playbackPositionViewModel.rangeFlow.flow.getValue()).isVideoWithInteractive || !booleanValue || j2 - 1000 > j) {
                                // A range of at most 10000 falls back to a plain ten-second seek.
                                // Example: start 0 with end 5000 seeks, while end 60000 starts the
                                // scrub jobs below.
                                if (j2 - 10000 <= j) {
                                    playbackPositionViewModel.seekTenSeconds(booleanValue);
                                } else {
                                    // Cancels the stored job, marks the current scrub node
                                    // completed and sets isScrubbingState before launching the new
                                    // work.
                                    TaskHandle job3 = playbackPositionViewModel.job;
                                    if (job3 != null) {
                                        job3.cancel(null);
                                    }
                                    ScrubState stateValue = (ScrubState) mutableState3.getValue();
                                    if (stateValue != null) {
                                        StateNode currentNode = stateValue.resolveNode();
                                        if (currentNode != null) {
                                            StateWriter.write(mutableState3, ViewModelScopes.getViewModelScope(playbackPositionViewModel), new CompletedState(currentNode));
                                        }
                                    }
                                    StateWriter.write(playbackPositionViewModel.isScrubbingState, ViewModelScopes.getViewModelScope(playbackPositionViewModel), Boolean.TRUE);
                                    // One coroutine runs on the main dispatcher and is not kept;
                                    // the other runs on the default dispatcher with the flag and
                                    // becomes the stored job.
                                    CoroutineScopeFactory.launchIn$default(ViewModelScopes.getViewModelScope(playbackPositionViewModel), MainDispatcherHolder.dispatcher, null, new SuspendIntrinsics(playbackPositionViewModel, null), 2);
                                    LaunchedTask updatePlaybackStateJob = CoroutineScopeFactory.launchIn$default(ViewModelScopes.getViewModelScope(playbackPositionViewModel), DefaultDispatcherHolder.dispatcher, null, new PollingBackoffContinuation(playbackPositionViewModel, booleanValue, null), 2);
                                    // Whatever job is stored at this point is cancelled before the
                                    // new one replaces it.
                                    TaskHandle job4 = playbackPositionViewModel.job;
                                    if (job4 != null) {
                                        job4.cancel(null);
                                    }
                                    playbackPositionViewModel.job = updatePlaybackStateJob;
                                }
                            }
                        }
                    }
                }
                playerControlsViewModel.restartAutoHide();
                return unit;
            }
        }
    }
}
