/*
 * Reports playback progress of the current non-live video to the video progress manager.
 * Registering as a player listener on init means each media item transition cancels the previous
 * reporting job and, for a video with an id that is neither an ad nor excluded from progress
 * updates, starts a new one. That job collects the player's progress signal and sends position and
 * duration in whole seconds.
 */
package ru.renritec.player.plugin.renritec.video.progress.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mediaitemext.isAd
import mediaitemext.isProgressUpdateDisabled
import mediaitemext.playOptionsNotLive
import mediaitemext.videoId
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.playoptionsprovider.PlayOptions
import kotlin.time.Duration.Companion.milliseconds

class RenritecAutoUpdateVideoProgressPluginForClient(
    private val videoProgressManager: VideoProgressManager,
) : MediaSessionPlayerClientPlugin(), Player.Listener {

    /**
     * Collection job for the current media item only; it is replaced on every transition.
     */
    private var updateJob: Job? = null

    override fun onInit(player: MediaSessionPlayer) {
        player.addListener(this)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Cancelled before any early return, so an item without an id, an ad or a live stream
        // never keeps reporting under the previous video's id.
        updateJob?.cancel()

        if (mediaItem == null) return
        val videoId = mediaItem.videoId ?: return

        when (val playOptions = mediaItem.playOptionsNotLive()) {
            is PlayOptions.Video -> {
                // если это АД, не обновляем ничего
                if (playOptions.isAd()) {
                    return
                }
                if (playOptions.isProgressUpdateDisabled()) {
                    return
                }

                // Launched in the plugin's player scope, so it also stops when that scope ends.
                updateJob = playerScope.launch {
                    // duration is cached once it has been resolved
                    var duration: Long? = null

                    player.progressStateChanged
                        .collectLatest {
                            // A position of zero or less counts as unknown, and that tick is
                            // skipped.
                            val currentPosition = player.contentPosition.takeIf { it > 0 }
                            // Duration is resolved once it is positive and then kept for this
                            // item; for example, 125400 ms becomes 125 seconds.
                            if (duration == null) {
                                duration = player.contentDuration
                                    .takeIf { it > 0 }
                                    ?.milliseconds
                                    ?.inWholeSeconds
                            }

                            // Copied to a local val because the captured var cannot be smart-cast
                            // to non-null.
                            val d = duration
                            if (currentPosition != null && d != null) {
                                // Progress is truncated to whole seconds, so 61999 ms is sent as
                                // 61.
                                videoProgressManager.onVideoProgress(
                                    videoId = videoId,
                                    progressSecond = currentPosition.milliseconds.inWholeSeconds,
                                    durationSecond = d,
                                )
                            }
                        }
                }
            }
            else -> Unit
        }
    }
}
