/*
 * Exposes a text form of a position read from the player's controls as a StateFlow, refreshing or
 * clearing it from player callbacks. The view model registers itself as a listener when built and
 * unregisters in onCleared; in between, item changes blank the text, playlist metadata changes
 * recompute it, and playback state 3 fills it only while it is still empty.
 */
package unnamed;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MediaItem;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

public final class PlaybackTimeViewModel extends ViewModel implements PlayerListener {
    public final PlayerState player;
    public final LongFormatter formatter;
    public final MutableStateFlow timeState;
    public final StateFlow timeFlow;

    public PlaybackTimeViewModel(PlayerState playerState) {
        this.player = playerState;
        // Must be assigned before timeState, whose initial value calls formatCurrentTime and so
        // reads both player and formatter.
        this.formatter = TaggedValue.LIST_TAG;
        this.timeState = StateFlowKt.MutableStateFlow(formatCurrentTime());
        this.timeFlow = FlowKt.asStateFlow(this.timeState);
        // Registered last, after both flows exist, so no callback can find timeState unset.
        playerState.controls.addListener(this);
    }

    @Override
    public final void onMediaItemTransition(int reason, MediaItem mediaEntry) {
        MutableStateFlow mutableState = this.timeState;
        mutableState.getClass();
        mutableState.setValue("");
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata metadata) {
        metadata.getClass();
        String formatCurrentTime = formatCurrentTime();
        MutableStateFlow mutableState = this.timeState;
        mutableState.getClass();
        mutableState.setValue(formatCurrentTime);
    }

    public final String formatCurrentTime() {
        long maxSeekToPreviousPosition = this.player.controls.getMaxSeekToPreviousPosition();
        // The sentinel Long.MIN_VALUE + 1 means no position is known, which is shown as empty
        // text.
        if (maxSeekToPreviousPosition != -9223372036854775807L) {
            return this.formatter.format(maxSeekToPreviousPosition);
        }
        return "";
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        if (state == 3) {
            MutableStateFlow mutableState = this.timeState;
            // Only an empty text is filled, so a value already set is not recomputed on later
            // state 3 callbacks.
            if (((CharSequence) mutableState.getValue()).length() == 0) {
                String formatCurrentTime = formatCurrentTime();
                mutableState.getClass();
                mutableState.setValue(formatCurrentTime);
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
