package ru.renritec.player.core.player

import android.os.Bundle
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
import ru.renritec.player.mediasession.session.PlayingSessionManager

/**
 * Forwards the Player calls to playerDelegate, while stopPlayer works on the MediaController
 * directly. Every lateinit field must be assigned before use, or access throws
 * UninitializedPropertyAccessException.
 */
open class CorePlayer : Player, DefaultLifecycleObserver {
    internal lateinit var playerPlugins: Set<PlayerClientPlugin>
    private lateinit var playerDelegate: MultiplePlayersHolderManager
    private lateinit var videoPlayer: MediaController
    private lateinit var _videoAspectRatio: MutableStateFlow<Float>
    private lateinit var sessionManager: PlayingSessionManager

    lateinit var playerState: MutableStateFlow<String>
        private set
    lateinit var progressStateChanged: Flow<Unit>
        private set

    /**
     * Nullable, and read from the session manager on every access rather than cached here.
     */
    val currentSessionId: String? get() = sessionManager.currentPlayingSessionId.value
    val attachedPlugins get() = playerPlugins

    /**
     * Stops the MediaController itself, not playerDelegate, then resets the stored aspect ratio to
     * 0f.
     */
    open fun stopPlayer() {
        videoPlayer.stop()
        _videoAspectRatio.value = 0f
    }

    /**
     * Passes this player to the session manager, and currentSessionId reads back from that same
     * manager.
     */
    internal fun startNewPlayingSession() {
        sessionManager.createNewPlayingSession(this)
    }

    open suspend fun sendCommand(command: String, args: Bundle): SessionResult? {
        throw NullPointerException()
    }

    /**
     * Listeners are attached to playerDelegate, not videoPlayer. Remove them through
     * removeListener, which uses the same delegate.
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

    override fun removeMediaItems(p0: Int, p1: Int) {
        playerDelegate.removeMediaItems(p0, p1)
    }

    override fun replaceMediaItems(p0: Int, p1: Int, p2: List<MediaItem>) {
        playerDelegate.replaceMediaItems(p0, p1, p2)
    }

    override fun seekTo(p0: Long) {
        playerDelegate.seekTo(p0)
    }

    override fun seekToNextMediaItem() {
        playerDelegate.seekToNextMediaItem()
    }

    override fun setMediaItem(p0: MediaItem) = playerDelegate.setMediaItem(p0)
    override fun setMediaItems(p0: List<MediaItem>) = playerDelegate.setMediaItems(p0)
    override fun setMediaItems(p0: List<MediaItem>, p1: Int, p2: Long) {
        playerDelegate.setMediaItems(p0, p1, p2)
    }

    override fun setMediaItems(p0: List<MediaItem>, p1: Boolean) = playerDelegate.setMediaItems(p0, p1)
    /**
     * Volume and playWhenReady are written as properties on the delegate instead of through its
     * setter calls.
     */
    override fun setVolume(p0: Float) {
        playerDelegate.volume = p0
    }

    override fun setPlayWhenReady(p0: Boolean) {
        playerDelegate.playWhenReady = p0
    }

    /**
     * Empty companion, so extension members can be declared on CorePlayer.Companion.
     */
    companion object
}
