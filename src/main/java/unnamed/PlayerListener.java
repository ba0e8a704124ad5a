/*
 * Player listener interface in which every callback has an empty default body, so an implementer
 * overrides only the events it cares about. The callbacks cover playback and loading state,
 * errors, timeline and tracks, metadata and cues, audio and device volume, seek increments and
 * surface size. Some take project types such as IntFlagSet, MediaPosition and TrackGroupList.
 */
package unnamed;
import androidx.media3.common.Metadata;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Timeline;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.Player;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MediaItem;

import androidx.media3.common.PlaybackException;

import java.util.List;

public interface PlayerListener extends Player.Listener {
    /**
     * The defaults ignore their integer codes entirely, so no range is checked here; any checking
     * falls to overriding code.
     */
    default void onPlaybackStateChanged(final int n) {
    }

    default void onAvailableCommandsChanged(final IntFlagSet intFlagSet) {
    }

    default void onPlaybackParametersChanged(final PlaybackParameters params) {
    }

    default void onIsPlayingChanged(final boolean b) {
    }

    default void onIsLoadingChanged(final boolean b) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onPlayerStateChanged(final int n, final boolean b) {
    }

    /**
     * The default ignores the batched events; an implementer that wants one combined notification
     * per update must override this.
     */
    default void onEvents(final Player player, final Player.Events events) {
    }

    default void onMediaPositionChanged(final MediaPosition position) {
    }

    /**
     * TvPlayerController overrides this callback to start loading a video from the item's metadata
     * extras; mediaItem may be null.
     */
    default void onMediaItemTransition(final int n, final MediaItem mediaItem) {
    }

    default void onLoadingChanged(final boolean b) {
    }

    default void onShuffleModeEnabledChanged(final boolean b) {
    }

    default void onPositionDiscontinuityReason(final int n) {
    }

    /**
     * The two error callbacks are separate, and overriding one does not forward anything to the
     * other.
     */
    default void onPlayerError(final PlaybackException playbackException) {
    }

    default void onPlayerErrorChanged(final PlaybackException playbackException) {
    }

    default void onCueGroup(final CueGroup cueGroup) {
    }

    default void onTimelineChanged(final Timeline timeline, final int n) {
    }

    default void onDeviceInfoChanged(final DeviceInfo deviceInfo) {
    }

    default void onTracksChanged(final TrackGroupList tracks) {
    }

    default void onTrackSelectionParametersChanged(final TrackSelectionParameters trackSelectionParameters) {
    }

    default void onMediaMetadataChanged(final MediaMetadata mediaMetadata) {
    }

    default void onPlayWhenReadyChanged(final int n, final boolean b) {
    }

    default void onAudioAttributesChanged(final AudioAttributes audioAttributes) {
    }

    default void onSeekForwardIncrementChanged(final long n) {
    }

    default void onSeekBackIncrementChanged(final long n) {
    }

    /**
     * Receives both the old and the new position plus a reason code; by default all three are
     * discarded.
     */
    default void onPositionDiscontinuity(final Player.PositionInfo oldPosition, final Player.PositionInfo newPosition, final int n) {
    }

    default void onPlaylistMetadataChanged(final MediaMetadata mediaMetadata2) {
    }

    default void onAudioSessionIdChanged(final int n) {
    }

    default void onVolumeChanged(final float n) {
    }

    default void onRepeatModeChanged(final int n) {
    }

    default void onMetadata(final Metadata metadata) {
    }

    default void onDeviceVolumeChanged(final int n, final boolean b) {
    }

    /**
     * The cue list parameter is a raw List, so implementers must cast its elements themselves.
     */
    default void onCues(final List list) {
    }

    default void onPlaybackSuppressionReasonChanged(final int n) {
    }

    default void onMaxSeekToPreviousPositionChanged(final long n) {
    }

    default void onSkipSilenceEnabledChanged(final boolean b) {
    }

    /**
     * The two integer parameters are passed unchecked; zero or negative values reach the
     * implementer as they are.
     */
    default void onSurfaceSizeChanged(final int n, final int n2) {
    }
}
