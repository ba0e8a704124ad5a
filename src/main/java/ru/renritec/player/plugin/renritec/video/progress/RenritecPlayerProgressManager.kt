package ru.renritec.player.plugin.renritec.video.progress

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.entity.OriginType
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.player.plugin.renritec.video.progress.player.RenritecAutoUpdateVideoProgressPlugin

/**
 * The players' side of the saved video progress, over the shared [VideoProgressManager]: where a video starts, the
 * fetch of its actual progress before its item is handed to the player; the TV player controller installs its
 * [playerClientPluginForAutoUpdateProgress], which saves a playing video's progress.
 */
class RenritecPlayerProgressManager(
    private val videoProgressManager: VideoProgressManager,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The player plugin that saves the progress of the video playing to [videoProgressManager]. */
    val playerClientPluginForAutoUpdateProgress: RenritecAutoUpdateVideoProgressPlugin =
        RenritecAutoUpdateVideoProgressPlugin(videoProgressManager)

    /** Saved position of the video in milliseconds, 0 when there is none (a video watched to its end starts again). */
    fun getProgressMs(videoId: String): Long = TimeUnit.SECONDS.toMillis(savedPositionSec(videoId))

    /** Saved position of the video in microseconds, as the player's timeline takes it. */
    fun getProgressUs(videoId: String): Long = TimeUnit.SECONDS.toMicros(savedPositionSec(videoId))

    private fun savedPositionSec(videoId: String): Long =
        videoProgressManager.allVideoProgresses.firstOrNull { it.videoId == videoId }?.positionSecCalculatedByEndingDelta ?: 0L

    /** Starts fetching the video's actual progress from the server into the local store. */
    fun createAndStartUpdateActualProgressJob(videoId: String, originType: OriginType? = null): Job = scope.launch {
        videoProgressManager.fetchAndGetActualProgressForVideo(videoId)
    }

    /**
     * Waits for the fetch started by [createAndStartUpdateActualProgressJob]; shorts start from their beginning, so
     * their fetch is cancelled instead. A caller cancelled while waiting cancels the fetch too.
     */
    suspend fun awaitUpdateActualProgressJobOrCancel(job: Job, alreadySavedOriginType: OriginType? = null) {
        if (alreadySavedOriginType is OriginType.Shorts) {
            job.cancel()
            return
        }
        try {
            job.join()
        } catch (e: CancellationException) {
            job.cancel()
            throw e
        }
    }
}
