/*
 * Tracks whether the player should ask to continue a video that has saved progress, and locks
 * playback while it asks. On each item transition the flag is cleared and the lock released. A
 * coroutine then looks up the new video's saved progress, and a positive position sets the flag
 * and takes the lock again. continueWatching clears both and starts playback. initialize must run
 * first, because every member reads the player it stores.
 */
package ru.renritec.player.plugin.renritec.stub.utils

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.playoptionsprovider.mapper.getVideoId
import ru.renritec.player.plugins.playback.locker.mediasession.PlaybackLockerPluginForClient

/**
 * Asks whether to continue a video that has saved progress: on each new item the flag is reset and
 * set again when the video has a saved position; while it is set, playback stays locked.
 * initialize must run before any other member is used.
 */
internal class AutoResetContinueWatchingStateHolder(private val videoProgressManager: VideoProgressManager) :
    Player.Listener {

    /**
     * Reading this before initialize throws an IllegalStateException.
     */
    private var player: MediaSessionPlayer by Delegates.notNull()
    private var progressJob: Job? = null

    private val isNeedContinueWatchingFlow = MutableStateFlow(false)
    val isNeedContinueWatchingAsFlow: StateFlow<Boolean>
        get() = isNeedContinueWatchingFlow.asStateFlow()

    fun initialize(player: MediaSessionPlayer) {
        this.player = player
        player.addListener(this)
    }

    fun continueWatching() {
        isNeedContinueWatchingFlow.value = false
        // Unlike the unlock on a transition, this one also starts playback, because the user chose
        // to go on.
        playbackLocker.unlock(CONTINUE_WATCHING_PLAYBACK_LOCKER_ID, startPlayback = true)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // The previous item's lookup is cancelled first, so a late answer cannot set the flag or
        // take the lock for the new item.
        progressJob?.cancel()
        isNeedContinueWatchingFlow.value = false
        playbackLocker.unlock(CONTINUE_WATCHING_PLAYBACK_LOCKER_ID)
        // The transition's item is used when there is one, and the current item otherwise. Without
        // a video id the flag stays cleared and playback unlocked.
        val videoId = (mediaItem ?: player.currentMediaItem)?.getVideoId() ?: return
        progressJob = player.getPlayerScope().launch {
            val progress = videoProgressManager.getVideoProgressForVideo(videoId)
            // A saved position of zero, or no saved progress, does not ask.
            if (progress != null && progress.positionSec > 0) {
                isNeedContinueWatchingFlow.value = true
                playbackLocker.lock(CONTINUE_WATCHING_PLAYBACK_LOCKER_ID)
            }
        }
    }

    /**
     * Looked up on first use, so the locker plugin must already be among the player's plugins by
     * then, or this throws.
     */
    private val playbackLocker: PlaybackLockerPluginForClient by lazy {
        player.plugins.filterIsInstance<PlaybackLockerPluginForClient>().firstOrNull()
            ?: error("${PlaybackLockerPluginForClient::class.java} plugin not attached to the player")
    }

    /**
     * The same id is used to lock and unlock, so only this holder's own lock is released.
     */
    private companion object {
        const val CONTINUE_WATCHING_PLAYBACK_LOCKER_ID = "CONTINUE_WATCHING_PLAYBACK_LOCKER_ID"
    }
}
