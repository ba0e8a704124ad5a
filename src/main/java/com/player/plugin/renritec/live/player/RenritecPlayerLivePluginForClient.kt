/*
 * Client-side holder of the current live classification, exposed as a StateFlow that starts at
 * NotLive. It accepts the three live event names as custom commands, and processCommand maps each
 * one to a VideoLiveType; this is the only place the state changes. The class also registers
 * itself as a player listener in onInit, but every callback it overrides is empty, so player
 * events do not alter the state.
 */
package com.player.plugin.renritec.live.player

import android.os.Bundle
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import com.player.plugin.renritec.live.RenritecPlayerLivePlugin
import com.player.plugin.renritec.live.VideoLiveType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.player.core.player.CorePlayer
import ru.renritec.player.core.plugin.PlayerClientPlugin as ClientPlugin

internal class RenritecPlayerLivePluginForClient : ClientPlugin(), Player.Listener {

    /**
     * Starts at NotLive, so collectors see a value before any command arrives.
     */
    private val mutableLiveState = MutableStateFlow(VideoLiveType.NotLive)

    /**
     * Read-only view, so callers cannot change the state; each access returns a new wrapper over
     * the same flow.
     */
    public val liveState: StateFlow<VideoLiveType>
        get() = mutableLiveState.asStateFlow()

    /**
     * Names of the commands this plugin handles; they match the strings the service plugin sends
     * when the live type changes.
     */
    public override fun customCommandsSupported(): List<String> = listOf(
        RenritecPlayerLivePlugin.EVENT_STATE_DVR,
        RenritecPlayerLivePlugin.EVENT_STATE_LIVE,
        RenritecPlayerLivePlugin.EVENT_STATE_NOT_LIVE
    )

    /**
     * Args are ignored, so the state depends only on the action name. Any unrecognised action
     * resets the state to NotLive: for example, "dvr" gives LiveWithDvr, while an unknown "foo"
     * gives NotLive.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun processCommand(action: String, args: Bundle) {
        // update applies the change atomically, and StateFlow emits nothing when the new value
        // equals the current one.
        mutableLiveState.update {
            when (action) {
                RenritecPlayerLivePlugin.EVENT_STATE_NOT_LIVE -> VideoLiveType.NotLive
                RenritecPlayerLivePlugin.EVENT_STATE_LIVE -> VideoLiveType.Live
                RenritecPlayerLivePlugin.EVENT_STATE_DVR -> VideoLiveType.LiveWithDvr
                else -> VideoLiveType.NotLive
            }
        }
    }

    /**
     * The base init runs first, and then this instance is added as a listener on the given core
     * player.
     */
    override fun onInit(corePlayer: CorePlayer) {
        super.onInit(corePlayer)
        corePlayer.addListener(this)
    }

    // region Player.Listener
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    /**
     * Empty overrides of the Player.Listener callbacks; none of them touches liveState.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
    override fun onTracksChanged(tracks: Tracks) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onPlaybackStateChanged(playbackState: Int) {}
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    override fun onIsPlayingChanged(isPlaying: Boolean) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onPlayerError(error: PlaybackException) {}
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}
    @Deprecated("See Player.Listener")
    override fun onCues(cues: MutableList<Cue>) {}
    override fun onCues(cueGroup: CueGroup) {}
    override fun onMetadata(metadata: Metadata) {}
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
    override fun onVolumeChanged(volume: Float) {}
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onVideoSizeChanged(videoSize: VideoSize) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onRenderedFirstFrame() {}
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
    override fun onEvents(player: Player, events: Player.Events) {}
    @Deprecated("See Player.Listener")
    override fun onLoadingChanged(isLoading: Boolean) {}
    @Deprecated("See Player.Listener")
    override fun onPositionDiscontinuity(reason: Int) {}
    @Deprecated("See Player.Listener")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    // endregion
}
