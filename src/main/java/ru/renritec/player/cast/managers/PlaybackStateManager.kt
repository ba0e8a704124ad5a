/*
 * Keeps the player's Media3 playbackState and playWhenReady in step with the Cast receiver and
 * queues listener events for each change. Both public update methods and the receiver's play or
 * pause reply go through updatePlayerStateAndNotifyIfChangedInternal and then
 * setPlayerStateAndNotifyIfChanged. That last method is the only place the two values are stored
 * and events are queued. The playWhenReady setter shows the new value locally at once, sends play
 * or pause, and lets the holder's pending callback decide when the receiver's value may replace
 * it. Only the setter and its callback flush events; the other public methods only queue them.
 */
package ru.renritec.player.cast.managers

import androidx.media3.common.C
import androidx.media3.common.Player
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.ResultCallback
import ru.renritec.player.cast.managers.base.PlaybackManager
import ru.renritec.player.cast.utils.RemoteStateHolder

internal class PlaybackStateManager : PlaybackManager() {

    /** Safe getter for a [Player.playWhenReady] parameter. */
    public var playWhenReady: Boolean
        get() = playWhenReadyHolder.value
        set(playWhenReady) {
            // Without a remote media client the setter does nothing, so the local value also stays
            // unchanged.
            val remoteMediaClient = player.remoteMediaClient ?: return
            // Updates only playWhenReady right away and keeps the current playbackState, so
            // listeners see the change before the receiver confirms it.
            setPlayerStateAndNotifyIfChanged(
                playbackState = playbackState,
                playWhenReady = playWhenReady,
                // Default reason by inner player
                playWhenReadyChangeReason = Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST
            )
            // Flushing here delivers the local change to listeners before the remote command is
            // sent.
            eventsSender.flushEvents()
            // play() and pause() return a pending result; the state is updated again once the receiver answers.
            val result: PendingResult<RemoteMediaClient.MediaChannelResult> = if (playWhenReady) {
                remoteMediaClient.play()
            } else {
                remoteMediaClient.pause()
            }
            // Throws IllegalStateException if the client returned no pending result.
            checkNotNull(result)

            val resultCallback = object : ResultCallback<RemoteMediaClient.MediaChannelResult> {
                override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
                    // Ignore the result if the remote media client is no longer available.
                    if (player.remoteMediaClient == null) {
                        return
                    }
                    // Passing itself as forceResultCallback lets the holder decide whether this
                    // reply may overwrite playWhenReady with the receiver's paused flag. The
                    // playback state is resolved again from the receiver.
                    updatePlayerStateAndNotifyIfChangedInternal(forceResultCallback = this, forcePlaybackState = null)
                    eventsSender.flushEvents()
                }
            }

            // Registered as the pending callback so that only its result updates the awaited playWhenReady value.
            playWhenReadyHolder.setPendingResultCallback(resultCallback)
            // The holder is given the callback before the callback is attached to the result.
            result.setResultCallback(resultCallback)
        }

    /**
     * Returns false when there is no remote media client.
     */
    public fun isIdleReasonError(): Boolean {
        val remoteMediaClient = player.remoteMediaClient
        return remoteMediaClient != null && remoteMediaClient.idleReason == MediaStatus.IDLE_REASON_ERROR
    }

    /**
     * Whether the idle reason is [MediaStatus.IDLE_REASON_FINISHED], or false if the remote media client
     * is not available.
     */
    public fun isIdleReasonFinished(): Boolean {
        val remoteMediaClient = player.remoteMediaClient
        return remoteMediaClient != null && remoteMediaClient.idleReason == MediaStatus.IDLE_REASON_FINISHED
    }

    /**
     * Uses the given state in place of resolvePlaybackState. playWhenReady is still refreshed if
     * the holder accepts, and events are only queued.
     */
    public fun setPlayerPlaybackState(@Player.State playbackState: Int) {
        updatePlayerStateAndNotifyIfChangedInternal(
            forceResultCallback = null,
            forcePlaybackState = playbackState
        )
    }

    /**
     * Resolves both values from the receiver and only queues events, so the caller must flush
     * them.
     */
    public fun updatePlayerStateAndNotifyIfChanged() {
        updatePlayerStateAndNotifyIfChangedInternal(
            forceResultCallback = null,
            forcePlaybackState = null
        )
    }

    private fun updatePlayerStateAndNotifyIfChangedInternal(
        forceResultCallback: ResultCallback<*>? = null,
        @Player.State forcePlaybackState: Int? = null
    ) {
        // Keeps the local value unless the holder accepts an update for this callback. In that
        // case the receiver's value is read, or false when there is no client.
        var playWhenReady = playWhenReadyHolder.value
        if (playWhenReadyHolder.acceptsUpdate(forceResultCallback)) {
            val remoteMediaClient = player.remoteMediaClient
            playWhenReady = remoteMediaClient != null && !remoteMediaClient.isPaused
            playWhenReadyHolder.clearPendingResultCallback()
        }

        // For example, the local value is true after a play request but the receiver reports
        // paused. The new value is false, so the reason is REMOTE.
        val playWhenReadyChangeReason = if (playWhenReady != playWhenReadyHolder.value) {
            // The state reported by the receiver differs from the local one.
            Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE
        } else {
            Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST
        }

        setPlayerStateAndNotifyIfChanged(
            playbackState = forcePlaybackState ?: resolvePlaybackState(),
            playWhenReady = playWhenReady,
            playWhenReadyChangeReason = playWhenReadyChangeReason
        )
    }

    private fun setPlayerStateAndNotifyIfChanged(
        @Player.State playbackState: Int,
        playWhenReady: Boolean,
        @Player.PlayWhenReadyChangeReason playWhenReadyChangeReason: Int
    ) {

        // These are computed before the fields are overwritten, so every flag compares old against
        // new. For example, READY with true going to READY with false queues
        // onPlayWhenReadyChanged and onIsPlayingChanged but not onPlaybackStateChanged.
        val wasPlaying = this.playbackState == Player.STATE_READY && playWhenReadyHolder.value
        val playWhenReadyChanged = playWhenReadyHolder.value != playWhenReady
        val playbackStateChanged = this.playbackState != playbackState
        val wasLoading = this.playbackState == Player.STATE_BUFFERING

        // If neither value changed, nothing is stored and no event is queued.
        if (playWhenReadyChanged || playbackStateChanged) {
            this.playbackState = playbackState
            playWhenReadyHolder.value = playWhenReady
            val isLoading = this.playbackState == Player.STATE_BUFFERING
            val isPlaying = playbackState == Player.STATE_READY && playWhenReady

            // The deprecated onPlayerStateChanged has no event flag of its own.
            eventsSender.queueEvent(C.INDEX_UNSET) { listener: Player.Listener ->
                listener.onPlayerStateChanged(
                    playWhenReady,
                    playbackState
                )
            }

            if (playbackStateChanged) {
                eventsSender.queueEvent(Player.EVENT_PLAYBACK_STATE_CHANGED) { listener: Player.Listener ->
                    listener.onPlaybackStateChanged(
                        playbackState
                    )
                }
            }

            if (playWhenReadyChanged) {
                eventsSender.queueEvent(Player.EVENT_PLAY_WHEN_READY_CHANGED) { listener: Player.Listener ->
                    listener.onPlayWhenReadyChanged(
                        playWhenReady,
                        playWhenReadyChangeReason
                    )
                }
            }

            // isPlaying means READY and playWhenReady together, so a change to either one can flip
            // it.
            if (wasPlaying != isPlaying) {
                eventsSender.queueEvent(Player.EVENT_IS_PLAYING_CHANGED) { listener: Player.Listener ->
                    listener.onIsPlayingChanged(isPlaying)
                }
            }

            // Loading means the BUFFERING state.
            if (wasLoading != isLoading) {
                eventsSender.queueEvent(Player.EVENT_IS_LOADING_CHANGED) { listener: Player.Listener ->
                    listener.onIsLoadingChanged(isLoading)
                }
            }
        }
    }

    @Player.State
    private fun resolvePlaybackState() =
        when (val mediaStatus = player.remoteMediaClient) {
            // The when subject is the RemoteMediaClient itself, despite the name mediaStatus.
            null -> Player.STATE_IDLE
            else -> when {
                // An empty queue gives IDLE whatever the receiver reports.
                queue.isEmpty() -> {
                    // Idle, no items in queue.
                    Player.STATE_IDLE
                }

                player.hasPendingTransition() || player.hasPendingSeek() -> {
                    // The media status is valid, but still waiting for new period or seek to actually happen.
                    Player.STATE_BUFFERING
                }

                else -> {
                    // ENDED needs isPrepared as well as a finished idle reason. Otherwise the
                    // receiver's player state is mapped.
                    if (isPrepared && isIdleReasonFinished()) {
                        Player.STATE_ENDED
                    } else {
                        getPlaybackState(mediaStatus)
                    }
                }
            }
        }

    @Player.State
    private fun getPlaybackState(mediaStatus: RemoteMediaClient): Int {
        // PLAYING and PAUSED both map to READY, because pause is carried by playWhenReady. Unknown
        // codes fall back to IDLE.
        return when (mediaStatus.getPlayerState()) {
            MediaStatus.PLAYER_STATE_PLAYING,
            MediaStatus.PLAYER_STATE_PAUSED -> {
                Player.STATE_READY
            }

            MediaStatus.PLAYER_STATE_BUFFERING,
            MediaStatus.PLAYER_STATE_LOADING -> {
                Player.STATE_BUFFERING
            }

            MediaStatus.PLAYER_STATE_IDLE,
            MediaStatus.PLAYER_STATE_UNKNOWN -> Player.STATE_IDLE

            else -> Player.STATE_IDLE
        }
    }

    /**
     * Starts as IDLE and is written only in setPlayerStateAndNotifyIfChanged.
     */
    var playbackState = Player.STATE_IDLE
        private set

    /**
     * Keeps track of the awaited [playWhenReady] value until the receiver answers.
     */
    val playWhenReadyHolder by lazy {
        // The awaited value starts as false.
        RemoteStateHolder(false, /* player = */ player)
    }

    /**
     * Set from outside this class; only used to allow STATE_ENDED in resolvePlaybackState.
     */
    var isPrepared: Boolean = false
}
