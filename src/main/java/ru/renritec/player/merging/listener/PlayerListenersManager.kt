/*
 * Sits between the merging player and whichever inner player it forwards to. attachToPlayer moves
 * this single listener from the old inner player to the new one, and each inner callback is
 * replayed to the shared listener set. initialize must run with the root player before any
 * callback arrives, because rootPlayer is lateinit; onPlayerInitialized then needs that root to be
 * a MergingPlayer. The merging player calls handleStop, handlePrepare, invalidate and reset to
 * keep the prepare, buffering and error holders in step. reset detaches from the inner player and
 * empties the listener set.
 */
package ru.renritec.player.merging.listener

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
import androidx.media3.common.text.CueGroup
import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.core.players.MutableForwardingPlayer
import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.merging.listener.helpers.PlayerBufferingStateHolder
import ru.renritec.player.merging.listener.helpers.PlayerExceptionStateHolder
import ru.renritec.player.merging.listener.helpers.PlayerPrepareStateHolder

/**
 * Listens to whichever player the merging player forwards to and hands every callback on to the
 * merging player's own listeners, with the merging player as the source. The state holders are
 * brought up to date first, so listeners read the merging player's forced buffering and errors.
 */
internal class PlayerListenersManager(
    private val listeners: MutableSet<Player.Listener>,
    private val scope: CoroutineScope,
    private val prepareStateHolder: PlayerPrepareStateHolder,
    private val bufferingStateHolder: PlayerBufferingStateHolder,
    private val exceptionStateHolder: PlayerExceptionStateHolder,
) : MutableForwardingPlayer.ListenersManager, Player.Listener {

    /**
     * Read by every callback that passes or queries the root player. Touching it before initialize
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var rootPlayer: MutableForwardingPlayer
    /**
     * The inner player this listener is registered on; null before the first attach and after
     * reset.
     */
    private var attachedPlayer: Player? = null

    /**
     * The set is the one handed to the constructor, so additions and removals are seen by its
     * owner too.
     */
    override fun addListener(listener: Player.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
    }

    override fun initialize(player: MutableForwardingPlayer) {
        rootPlayer = player
    }

    override fun attachToPlayer(player: Player) {
        // The identity check keeps this listener from being added twice to the same player, which
        // would deliver every callback twice.
        if (attachedPlayer === player) return
        // Detaching first stops the old inner player's later callbacks from reaching the
        // listeners.
        attachedPlayer?.removeListener(this)
        attachedPlayer = player
        player.addListener(this)
    }

    fun onPlayerInitialized() {
        // The cast throws ClassCastException if the root player given to initialize is not a
        // MergingPlayer.
        val player = rootPlayer as MergingPlayer
        prepareStateHolder.initialize(player)
        bufferingStateHolder.initialize(player)
        exceptionStateHolder.initialize(player)
    }

    fun invalidate() {
        prepareStateHolder.invalidate()
        bufferingStateHolder.invalidate()
        exceptionStateHolder.invalidate()
    }

    /**
     * Stop and prepare go through the prepare holder's own handlers. The buffering and error
     * holders only recompute, as after any event.
     */
    fun handleStop() {
        prepareStateHolder.handleStop()
        bufferingStateHolder.invalidate()
        exceptionStateHolder.invalidate()
    }

    fun handlePrepare() {
        prepareStateHolder.handlePrepare()
        bufferingStateHolder.invalidate()
        exceptionStateHolder.invalidate()
    }

    /**
     * Only the buffering and error holders are reset; the prepare holder keeps its state. Clearing
     * the listeners empties the constructor's set, so nothing stays subscribed to the root player.
     */
    fun reset() {
        bufferingStateHolder.reset()
        exceptionStateHolder.reset()
        attachedPlayer?.removeListener(this)
        attachedPlayer = null
        listeners.clear()
    }

    /**
     * Iterates over a copy, so a listener that adds or removes listeners inside its callback does
     * not disturb this loop. Such a change takes effect from the next callback.
     */
    private inline fun notify(block: Player.Listener.() -> Unit) {
        listeners.toList().forEach(block)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // The holders are brought up to date before any listener's onEvents runs. A listener that
        // reads the root player's state there sees values that include these events.
        prepareStateHolder.handleOnEvents(events)
        bufferingStateHolder.invalidate()
        exceptionStateHolder.invalidate()
        // Passes the root player rather than the inner one, so listeners always see the merging
        // player as the source.
        notify { onEvents(rootPlayer, events) }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) = notify { onTimelineChanged(timeline, reason) }
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = notify { onMediaItemTransition(mediaItem, reason) }
    override fun onTracksChanged(tracks: Tracks) = notify { onTracksChanged(tracks) }
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = notify { onMediaMetadataChanged(mediaMetadata) }
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) = notify { onPlaylistMetadataChanged(mediaMetadata) }
    /**
     * Passes the root player's value instead of the inner player's argument, because the merging
     * player's holders may override what the inner player reports. The same applies to
     * playbackState below.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) = notify { onIsLoadingChanged(rootPlayer.isLoading) }
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) = notify { onAvailableCommandsChanged(availableCommands) }
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = notify { onTrackSelectionParametersChanged(parameters) }
    override fun onPlaybackStateChanged(playbackState: Int) = notify { onPlaybackStateChanged(rootPlayer.playbackState) }
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = notify { onPlayWhenReadyChanged(playWhenReady, reason) }
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) = notify { onPlaybackSuppressionReasonChanged(playbackSuppressionReason) }
    override fun onIsPlayingChanged(isPlaying: Boolean) = notify { onIsPlayingChanged(isPlaying) }
    override fun onRepeatModeChanged(repeatMode: Int) = notify { onRepeatModeChanged(repeatMode) }
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = notify { onShuffleModeEnabledChanged(shuffleModeEnabled) }
    /**
     * Errors are passed as the inner player raised them. The root player's own error state is kept
     * by the exception holder.
     */
    override fun onPlayerError(error: PlaybackException) = notify { onPlayerError(error) }
    override fun onPlayerErrorChanged(error: PlaybackException?) = notify { onPlayerErrorChanged(error) }
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) =
        notify { onPositionDiscontinuity(oldPosition, newPosition, reason) }
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = notify { onPlaybackParametersChanged(playbackParameters) }
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) = notify { onSeekBackIncrementChanged(seekBackIncrementMs) }
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) = notify { onSeekForwardIncrementChanged(seekForwardIncrementMs) }
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) = notify { onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs) }
    override fun onAudioSessionIdChanged(audioSessionId: Int) = notify { onAudioSessionIdChanged(audioSessionId) }
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) = notify { onAudioAttributesChanged(audioAttributes) }
    override fun onVolumeChanged(volume: Float) = notify { onVolumeChanged(volume) }
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = notify { onSkipSilenceEnabledChanged(skipSilenceEnabled) }
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) = notify { onDeviceInfoChanged(deviceInfo) }
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) = notify { onDeviceVolumeChanged(volume, muted) }
    override fun onVideoSizeChanged(videoSize: VideoSize) = notify { onVideoSizeChanged(videoSize) }
    override fun onSurfaceSizeChanged(width: Int, height: Int) = notify { onSurfaceSizeChanged(width, height) }
    override fun onRenderedFirstFrame() = notify { onRenderedFirstFrame() }
    /**
     * Apart from onEvents, isLoading and playbackState, every callback forwards the inner player's
     * arguments unchanged.
     */
    override fun onCues(cueGroup: CueGroup) = notify { onCues(cueGroup) }
    override fun onMetadata(metadata: Metadata) = notify { onMetadata(metadata) }
}
