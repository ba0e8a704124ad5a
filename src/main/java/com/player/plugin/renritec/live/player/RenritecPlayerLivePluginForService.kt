/*
 * Service-side tracker that classifies the current media item as NotLive, Live or LiveWithDvr on
 * every timeline change. When the class differs from the last one, it sends the matching event
 * string as a plugin event. The last class is kept in currentVideoLiveType and read by the other
 * callbacks. For plain Live, they turn off loading while paused in the READY state through the
 * shared load control, and they seek to the default position whenever playWhenReady turns on. All
 * of this depends on onInit finding a player to register with.
 */
package com.player.plugin.renritec.live.player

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
import playoptions.getPlayOptions
import ru.renritec.player.core.PlaybackService
import ru.renritec.player.core.plugin.ServicePlugin
import ru.renritec.player.playoptionsprovider.PlayOptions

internal class RenritecPlayerLivePluginForService(
    private val loadControl: RenritecLoadControl
) : ServicePlugin(), Player.Listener {

    /**
     * Null until the first timeline change, so that first change always sends an event; for
     * example, a VOD item sends "not_live" once.
     */
    private var currentVideoLiveType: VideoLiveType? = null

    /**
     * If player is null here, no listener is added and none of the callbacks below run.
     */
    override fun onInit(playbackService: PlaybackService) {
        player?.addListener(this)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // False only for Live in STATE_READY: a paused non-DVR live stream stops loading once
        // ready, while buffering, DVR and VOD keep loading. The flag is recomputed only on
        // playback state changes, so a live-type change takes effect at the next one.
        loadControl.shouldLoadOnPause = currentVideoLiveType != VideoLiveType.Live || playbackState != Player.STATE_READY
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // LiveWithDvr and NotLive keep their position on resume; only Live jumps.
        if (playWhenReady && currentVideoLiveType == VideoLiveType.Live) {
            // В блоке live после возобновления проигрывания сеек на дефолтную позицию.
            player?.seekToDefaultPosition()
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        updateLiveStateIfNeeded()
    }

    // region Player.Listener
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
    override fun onTracksChanged(tracks: Tracks) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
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

    private fun updateLiveStateIfNeeded() {
        // DVR needs both a live item and play options that mark DVR, so a live item without
        // options counts as Live.
        val currentPlayer = player
        val newVideoLiveType = when {
            currentPlayer?.isCurrentMediaItemLive == true ->
                if (player.isCurrentContentDvr()) VideoLiveType.LiveWithDvr else VideoLiveType.Live
            else -> VideoLiveType.NotLive
        }
        // Events go out only on a change, so repeated timeline updates for the same item send
        // nothing.
        if (newVideoLiveType != currentVideoLiveType) {
            sendPluginEvent(newVideoLiveType.toPluginEvent())
            currentVideoLiveType = newVideoLiveType
        }
    }

    private fun VideoLiveType.toPluginEvent() = when (this) {
        VideoLiveType.NotLive -> RenritecPlayerLivePlugin.EVENT_STATE_NOT_LIVE
        VideoLiveType.Live -> RenritecPlayerLivePlugin.EVENT_STATE_LIVE
        VideoLiveType.LiveWithDvr -> RenritecPlayerLivePlugin.EVENT_STATE_DVR
    }

    /**
     * Nullable receiver: a null player, no current item or no play options all give false.
     */
    private fun Player?.isCurrentContentDvr(): Boolean {
        val currentMediaItem = this?.currentMediaItem ?: return false
        val playOptions = currentMediaItem.getPlayOptions() ?: return false

        return playOptions.isDVR == true
    }

    /**
     * Yields Boolean?: false for non-video options, otherwise the first settings item's isDvr, or
     * null when there are no items; the == true check above turns null into false.
     */
    private val PlayOptions.isDVR
        get() = this.let { options ->
            if (options !is PlayOptions.Video) {
                return@let false
            }

            options.settings.items.firstOrNull()?.isDvr
        }
}
