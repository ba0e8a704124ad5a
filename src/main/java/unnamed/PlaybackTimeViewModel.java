package unnamed;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.lifecycle.ViewModel;

public final class PlaybackTimeViewModel extends ViewModel implements PlayerListener {
    public final PlayerState player;
    public final LongFormatter formatter;
    public final MutableFlowState timeState;
    public final ReadOnlyFlowState timeFlow;

    public PlaybackTimeViewModel(PlayerState playerState) {
        this.player = playerState;
        this.formatter = TaggedValue.LIST_TAG;
        this.timeState = SnapshotStateKt.mutableStateOf(formatCurrentTime(), SnapshotStateKt.structuralEqualityPolicy());
        this.timeFlow = FlowStates.toStateFlow(this.timeState);
        playerState.controls.addListener(this);
    }

    @Override
    public final void onMediaItemTransition(int reason, MediaEntry mediaEntry) {
        MutableFlowState mutableState = this.timeState;
        mutableState.getClass();
        mutableState.updateState(null, "");
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata3 metadata) {
        metadata.getClass();
        String formatCurrentTime = formatCurrentTime();
        MutableFlowState mutableState = this.timeState;
        mutableState.getClass();
        mutableState.updateState(null, formatCurrentTime);
    }

    public final String formatCurrentTime() {
        long maxSeekToPreviousPosition = this.player.controls.getMaxSeekToPreviousPosition();
        if (maxSeekToPreviousPosition != -9223372036854775807L) {
            return this.formatter.format(maxSeekToPreviousPosition);
        }
        return "";
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        if (state == 3) {
            MutableFlowState mutableState = this.timeState;
            if (((CharSequence) mutableState.getValue()).length() == 0) {
                String formatCurrentTime = formatCurrentTime();
                mutableState.getClass();
                mutableState.updateState(null, formatCurrentTime);
            }
        }
    }

    @Override
    public final void onCleared() {
        PlayerState playerState = this.player;
        playerState.getClass();
        playerState.controls.removeListener(this);
    }
}
