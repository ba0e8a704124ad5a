/*
 * Presents one media3 Player whose overrides all hand their work to playerDelegate, while also
 * serving the package's own Player interface and registering as a lifecycle observer. Beside those
 * forwarded calls it holds the attached plugins and a session manager whose current id it reads
 * and renews with a random UUID. It also holds a separate MediaController used only by stopPlayer,
 * and state flows for player state, progress and video aspect ratio. Every field is lateinit and
 * must be assigned before the first call that reads it: forwarded calls need playerDelegate,
 * stopPlayer needs videoPlayer and _videoAspectRatio, and the session members need sessionManager.
 */
package ru.renritec.player.core.player

import android.os.Bundle
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Size
import java.util.UUID
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.session.MediaController
import androidx.media3.session.SessionResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.player.core.players.MutableForwardingPlayer as MultiplePlayersHolderManager
import ru.renritec.player.core.plugin.PlayerClientPlugin
import ru.renritec.player.core.session.PlayingSessionManager

/**
 * No DefaultLifecycleObserver callback is overridden, so its lifecycle hooks keep their default
 * empty bodies; the class and stopPlayer are open for subclasses to change.
 */
open class CorePlayer : Player, ru.renritec.player.core.player.Player, DefaultLifecycleObserver {
    /**
     * Read by the handleCustomCommand extension, which is why it is internal rather than private;
     * as a Set it holds each equal plugin once, so a command reaches each equal plugin once.
     */
    internal lateinit var playerPlugins: Set<PlayerClientPlugin>
    /**
     * Receives every media3 Player call made on this class; its type is imported under the alias
     * MultiplePlayersHolderManager.
     */
    private lateinit var playerDelegate: MultiplePlayersHolderManager
    /**
     * Reached only from stopPlayer; media3 calls such as stop and release go to playerDelegate
     * instead.
     */
    private lateinit var videoPlayer: MediaController
    /**
     * Backing flow for the video aspect ratio, which stopPlayer resets to 0f.
     */
    private lateinit var _videoAspectRatio: MutableStateFlow<Float>
    private lateinit var sessionManager: PlayingSessionManager

    /**
     * The flow reference cannot be replaced from outside, but because a MutableStateFlow is
     * exposed, callers can still write its value.
     */
    lateinit var playerState: MutableStateFlow<String>
        private set
    /**
     * Signal flow with no payload; only this class can assign which flow it is.
     */
    lateinit var progressStateChanged: Flow<Unit>
        private set

    /**
     * Reads the session manager's flow on every access, so it gives the latest id, or null while
     * the flow holds null.
     */
    val currentSessionId: String? get() = sessionManager.sessionIdFlow.value
    /**
     * Public, read-only view of the same set held in playerPlugins.
     */
    val attachedPlugins get() = playerPlugins

    /**
     * Stops the MediaController directly rather than playerDelegate, then sets the aspect ratio
     * flow to 0f; a StateFlow emits that to collectors only if the previous value was different.
     */
    open fun stopPlayer() {
        videoPlayer.stop()
        _videoAspectRatio.value = 0f
    }

    /**
     * Each call makes a new random UUID string and hands it to the session manager together with
     * this player, replacing the id that currentSessionId reports.
     */
    internal fun startNewPlayingSession() {
        sessionManager.setPlayingSessionId(this, UUID.randomUUID().toString())
    }

    override suspend fun sendCommand(command: String, args: Bundle): SessionResult? {
        throw NullPointerException()
    }

    /**
     * From here to the end of the class, each media3 Player override passes its arguments to
     * playerDelegate and returns its result unchanged; getters read the delegate's matching
     * property.
     */
    override fun addListener(listener: Player.Listener) = playerDelegate.addListener(listener)
    override fun addMediaItem(index: Int, p1: MediaItem) = playerDelegate.addMediaItem(index, p1)
    override fun addMediaItem(p0: MediaItem) = playerDelegate.addMediaItem(p0)
    override fun addMediaItems(index: Int, p1: List<MediaItem>) = playerDelegate.addMediaItems(index, p1)
    override fun addMediaItems(p0: List<MediaItem>) = playerDelegate.addMediaItems(p0)
    override fun getContentBufferedPosition() = playerDelegate.contentBufferedPosition
    override fun getContentDuration() = playerDelegate.contentDuration
    override fun getContentPosition() = playerDelegate.contentPosition
    override fun getCurrentAdGroupIndex() = playerDelegate.currentAdGroupIndex
    override fun getCurrentAdIndexInAdGroup() = playerDelegate.currentAdIndexInAdGroup
    override fun getCurrentMediaItem() = playerDelegate.currentMediaItem
    override fun getCurrentMediaItemIndex() = playerDelegate.currentMediaItemIndex
    override fun getCurrentPosition() = playerDelegate.currentPosition
    override fun getCurrentTimeline() = playerDelegate.currentTimeline
    override fun getDuration() = playerDelegate.duration
    override fun getMediaItemAt(p0: Int) = playerDelegate.getMediaItemAt(p0)
    override fun getMediaItemCount() = playerDelegate.mediaItemCount
    override fun getNextMediaItemIndex() = playerDelegate.nextMediaItemIndex
    override fun getPlayWhenReady() = playerDelegate.playWhenReady
    override fun getPlaybackState() = playerDelegate.playbackState
    override fun getVolume() = playerDelegate.volume
    override fun hasNextMediaItem() = playerDelegate.hasNextMediaItem()
    override fun hasPreviousMediaItem() = playerDelegate.hasPreviousMediaItem()
    override fun isLoading() = playerDelegate.isLoading
    override fun isPlaying() = playerDelegate.isPlaying
    override fun isPlayingAd() = playerDelegate.isPlayingAd

    /**
     * pause, play and prepare use block bodies but forward exactly as the one-line overrides do.
     */
    override fun pause() {
        playerDelegate.pause()
    }

    override fun play() {
        playerDelegate.play()
    }

    override fun prepare() {
        playerDelegate.prepare()
    }

    override fun removeListener(listener: Player.Listener) = playerDelegate.removeListener(listener)

    /**
     * Removes from index p0 up to but not including p1; on five items, (1, 3) removes indices 1
     * and 2 and leaves three.
     */
    override fun removeMediaItems(p0: Int, p1: Int) {
        playerDelegate.removeMediaItems(p0, p1)
    }

    /**
     * Replaces the range from p0 up to but not including p1 with the items in p2, using the same
     * exclusive end as removeMediaItems.
     */
    override fun replaceMediaItems(p0: Int, p1: Int, p2: List<MediaItem>) {
        playerDelegate.replaceMediaItems(p0, p1, p2)
    }

    /**
     * Seeks within the current item to p0 milliseconds.
     */
    override fun seekTo(p0: Long) {
        playerDelegate.seekTo(p0)
    }

    override fun seekToNextMediaItem() {
        playerDelegate.seekToNextMediaItem()
    }

    override fun setMediaItem(p0: MediaItem) = playerDelegate.setMediaItem(p0)
    override fun setMediaItems(p0: List<MediaItem>) = playerDelegate.setMediaItems(p0)
    /**
     * p1 is the index of the item to start at and p2 the start position in milliseconds.
     */
    override fun setMediaItems(p0: List<MediaItem>, p1: Int, p2: Long) {
        playerDelegate.setMediaItems(p0, p1, p2)
    }

    /**
     * p1 chooses whether playback position resets to the default instead of being kept.
     */
    override fun setMediaItems(p0: List<MediaItem>, p1: Boolean) = playerDelegate.setMediaItems(p0, p1)
    /**
     * Assigning the delegate's volume property is the same as calling its setVolume.
     */
    override fun setVolume(p0: Float) {
        playerDelegate.volume = p0
    }

    override fun setPlayWhenReady(p0: Boolean) {
        playerDelegate.playWhenReady = p0
    }

    /**
     * p0 is the item index and p1 the position in milliseconds within that item.
     */
    override fun seekTo(p0: Int, p1: Long): Unit = playerDelegate.seekTo(p0, p1)
    /**
     * p1 is a start position in milliseconds here, and a reset-position flag in the next overload.
     */
    override fun setMediaItem(p0: MediaItem, p1: Long): Unit = playerDelegate.setMediaItem(p0, p1)
    override fun setMediaItem(p0: MediaItem, p1: Boolean): Unit = playerDelegate.setMediaItem(p0, p1)
    override fun getApplicationLooper(): Looper = playerDelegate.getApplicationLooper()
    /**
     * p0 is the item's current index and p1 its new index; the range form below moves items from
     * p0 up to but not including p1 to start at p2.
     */
    override fun moveMediaItem(p0: Int, p1: Int): Unit = playerDelegate.moveMediaItem(p0, p1)
    override fun moveMediaItems(p0: Int, p1: Int, p2: Int): Unit = playerDelegate.moveMediaItems(p0, p1, p2)
    override fun replaceMediaItem(p0: Int, p1: MediaItem): Unit = playerDelegate.replaceMediaItem(p0, p1)
    override fun removeMediaItem(p0: Int): Unit = playerDelegate.removeMediaItem(p0)
    override fun clearMediaItems(): Unit = playerDelegate.clearMediaItems()
    /**
     * p0 is one of Player's COMMAND_ constants; availability is decided entirely by the delegate.
     */
    override fun isCommandAvailable(p0: Int): Boolean = playerDelegate.isCommandAvailable(p0)
    override fun canAdvertiseSession(): Boolean = playerDelegate.canAdvertiseSession()
    override fun getAvailableCommands(): Player.Commands = playerDelegate.getAvailableCommands()
    override fun getPlaybackSuppressionReason(): Int = playerDelegate.getPlaybackSuppressionReason()
    override fun getPlayerError(): PlaybackException? = playerDelegate.getPlayerError()
    /**
     * p0 is one of Player's REPEAT_MODE_ constants.
     */
    override fun setRepeatMode(p0: Int): Unit = playerDelegate.setRepeatMode(p0)
    override fun getRepeatMode(): Int = playerDelegate.getRepeatMode()
    override fun setShuffleModeEnabled(p0: Boolean): Unit = playerDelegate.setShuffleModeEnabled(p0)
    override fun getShuffleModeEnabled(): Boolean = playerDelegate.getShuffleModeEnabled()
    override fun seekToDefaultPosition(): Unit = playerDelegate.seekToDefaultPosition()
    override fun seekToDefaultPosition(p0: Int): Unit = playerDelegate.seekToDefaultPosition(p0)
    override fun getSeekBackIncrement(): Long = playerDelegate.getSeekBackIncrement()
    override fun seekBack(): Unit = playerDelegate.seekBack()
    override fun getSeekForwardIncrement(): Long = playerDelegate.getSeekForwardIncrement()
    override fun seekForward(): Unit = playerDelegate.seekForward()
    override fun seekToPreviousMediaItem(): Unit = playerDelegate.seekToPreviousMediaItem()
    override fun getMaxSeekToPreviousPosition(): Long = playerDelegate.getMaxSeekToPreviousPosition()
    override fun seekToPrevious(): Unit = playerDelegate.seekToPrevious()
    override fun seekToNext(): Unit = playerDelegate.seekToNext()
    override fun setPlaybackParameters(p0: PlaybackParameters): Unit = playerDelegate.setPlaybackParameters(p0)
    override fun setPlaybackSpeed(p0: Float): Unit = playerDelegate.setPlaybackSpeed(p0)
    override fun getPlaybackParameters(): PlaybackParameters = playerDelegate.getPlaybackParameters()
    /**
     * Stops through playerDelegate; stopPlayer instead stops videoPlayer and also resets the
     * aspect ratio flow.
     */
    override fun stop(): Unit = playerDelegate.stop()
    /**
     * Release goes to playerDelegate alone; the MediaController in videoPlayer is reached only by
     * stopPlayer.
     */
    override fun release(): Unit = playerDelegate.release()
    override fun getCurrentTracks(): Tracks = playerDelegate.getCurrentTracks()
    override fun getTrackSelectionParameters(): TrackSelectionParameters = playerDelegate.getTrackSelectionParameters()
    override fun setTrackSelectionParameters(p0: TrackSelectionParameters): Unit = playerDelegate.setTrackSelectionParameters(p0)
    override fun getMediaMetadata(): MediaMetadata = playerDelegate.getMediaMetadata()
    override fun getPlaylistMetadata(): MediaMetadata = playerDelegate.getPlaylistMetadata()
    override fun setPlaylistMetadata(p0: MediaMetadata): Unit = playerDelegate.setPlaylistMetadata(p0)
    override fun getCurrentManifest(): Any? = playerDelegate.getCurrentManifest()
    override fun getCurrentPeriodIndex(): Int = playerDelegate.getCurrentPeriodIndex()
    /**
     * The window-named getters forward the same way as their media-item-named counterparts.
     */
    override fun getCurrentWindowIndex(): Int = playerDelegate.getCurrentWindowIndex()
    override fun getNextWindowIndex(): Int = playerDelegate.getNextWindowIndex()
    override fun getPreviousWindowIndex(): Int = playerDelegate.getPreviousWindowIndex()
    override fun getPreviousMediaItemIndex(): Int = playerDelegate.getPreviousMediaItemIndex()
    override fun getBufferedPosition(): Long = playerDelegate.getBufferedPosition()
    /**
     * A value from 0 to 100, computed by the delegate.
     */
    override fun getBufferedPercentage(): Int = playerDelegate.getBufferedPercentage()
    override fun getTotalBufferedDuration(): Long = playerDelegate.getTotalBufferedDuration()
    override fun isCurrentWindowDynamic(): Boolean = playerDelegate.isCurrentWindowDynamic()
    override fun isCurrentMediaItemDynamic(): Boolean = playerDelegate.isCurrentMediaItemDynamic()
    override fun isCurrentWindowLive(): Boolean = playerDelegate.isCurrentWindowLive()
    override fun isCurrentMediaItemLive(): Boolean = playerDelegate.isCurrentMediaItemLive()
    /**
     * The delegate reports C.TIME_UNSET when the current item is not live.
     */
    override fun getCurrentLiveOffset(): Long = playerDelegate.getCurrentLiveOffset()
    override fun isCurrentWindowSeekable(): Boolean = playerDelegate.isCurrentWindowSeekable()
    override fun isCurrentMediaItemSeekable(): Boolean = playerDelegate.isCurrentMediaItemSeekable()
    override fun getAudioAttributes(): AudioAttributes = playerDelegate.getAudioAttributes()
    override fun mute(): Unit = playerDelegate.mute()
    override fun unmute(): Unit = playerDelegate.unmute()
    /**
     * Surface targets are nullable and passed through as given; each one-argument clear form names
     * the specific surface, holder or view to detach.
     */
    override fun clearVideoSurface(): Unit = playerDelegate.clearVideoSurface()
    override fun clearVideoSurface(p0: Surface?): Unit = playerDelegate.clearVideoSurface(p0)
    override fun setVideoSurface(p0: Surface?): Unit = playerDelegate.setVideoSurface(p0)
    override fun setVideoSurfaceHolder(p0: SurfaceHolder?): Unit = playerDelegate.setVideoSurfaceHolder(p0)
    override fun clearVideoSurfaceHolder(p0: SurfaceHolder?): Unit = playerDelegate.clearVideoSurfaceHolder(p0)
    override fun setVideoSurfaceView(p0: SurfaceView?): Unit = playerDelegate.setVideoSurfaceView(p0)
    override fun clearVideoSurfaceView(p0: SurfaceView?): Unit = playerDelegate.clearVideoSurfaceView(p0)
    override fun setVideoTextureView(p0: TextureView?): Unit = playerDelegate.setVideoTextureView(p0)
    override fun clearVideoTextureView(p0: TextureView?): Unit = playerDelegate.clearVideoTextureView(p0)
    override fun getVideoSize(): VideoSize = playerDelegate.getVideoSize()
    override fun getSurfaceSize(): Size = playerDelegate.getSurfaceSize()
    override fun getCurrentCues(): CueGroup = playerDelegate.getCurrentCues()
    override fun getDeviceInfo(): DeviceInfo = playerDelegate.getDeviceInfo()
    override fun getDeviceVolume(): Int = playerDelegate.getDeviceVolume()
    override fun isDeviceMuted(): Boolean = playerDelegate.isDeviceMuted()
    /**
     * In the two-argument device volume and mute forms, p1 carries volume flags for the delegate.
     */
    override fun setDeviceVolume(p0: Int): Unit = playerDelegate.setDeviceVolume(p0)
    override fun setDeviceVolume(p0: Int, p1: Int): Unit = playerDelegate.setDeviceVolume(p0, p1)
    override fun increaseDeviceVolume(): Unit = playerDelegate.increaseDeviceVolume()
    override fun increaseDeviceVolume(p0: Int): Unit = playerDelegate.increaseDeviceVolume(p0)
    override fun decreaseDeviceVolume(): Unit = playerDelegate.decreaseDeviceVolume()
    override fun decreaseDeviceVolume(p0: Int): Unit = playerDelegate.decreaseDeviceVolume(p0)
    override fun setDeviceMuted(p0: Boolean): Unit = playerDelegate.setDeviceMuted(p0)
    override fun setDeviceMuted(p0: Boolean, p1: Int): Unit = playerDelegate.setDeviceMuted(p0, p1)
    /**
     * p1 tells the delegate whether to handle audio focus for these attributes.
     */
    override fun setAudioAttributes(p0: AudioAttributes, p1: Boolean): Unit = playerDelegate.setAudioAttributes(p0, p1)

    /**
     * Empty companion, which gives extension members a CorePlayer.Companion receiver to attach to.
     */
    companion object
}
