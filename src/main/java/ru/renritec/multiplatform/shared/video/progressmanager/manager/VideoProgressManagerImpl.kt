package ru.renritec.multiplatform.shared.video.progressmanager.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.progressmanager.local.LocalVideoProgressDataSource
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager.VideoProgressUpdateEvent
import ru.renritec.multiplatform.shared.video.progressmanager.models.VideoProgress
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetAppUserChangedFlow
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetRemoteVideoHistory
import ru.renritec.multiplatform.shared.video.progressmanager.remote.domain.GetRemoteVideoProgress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The video progress manager (written from its interface, its factory and its use cases): progress is kept in the
 * local store; a video's actual progress is fetched from the server before it plays, and when another user signs in,
 * the videos the server's history updated after the local record are fetched again; signing out cleans the history.
 */
internal class VideoProgressManagerImpl(
    private val localVideoProgressDataSource: LocalVideoProgressDataSource,
    private val getRemoteVideoProgress: GetRemoteVideoProgress,
    private val getRemoteVideoHistory: GetRemoteVideoHistory,
    getAppUserChangedFlow: GetAppUserChangedFlow,
) : VideoProgressManager {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val listeners = CopyOnWriteArrayList<VideoProgressListener>()
    private val updates = MutableSharedFlow<VideoProgressUpdateEvent>(extraBufferCapacity = 64)

    override val videoProgressUpdateEvent: Flow<VideoProgressUpdateEvent> = updates

    /** The start position (seconds) of the video whose actual progress was fetched last, before it plays. */
    @Volatile
    override var contentStartPosition: String = "0"
        private set

    override val allVideoProgresses: List<VideoProgress>
        get() = localVideoProgressDataSource.getAllProgresses()

    init {
        scope.launch {
            getAppUserChangedFlow().collect { user -> if (user == null) cleanHistory() else syncWithHistory() }
        }
    }

    override suspend fun getProgressForVideo(videoId: String, videoDuration: Int): Float? =
        localVideoProgressDataSource.getProgress(videoId)?.positionSec?.let { it.toFloat() / videoDuration }

    override fun onVideoProgress(videoId: String, progressSecond: Long, durationSecond: Long) {
        localVideoProgressDataSource.saveProgress(VideoProgress(videoId, progressSecond, durationSecond))
        notifyUpdated(videoId)
    }

    override suspend fun getVideoProgressForVideo(videoId: String): VideoProgress? = localVideoProgressDataSource.getProgress(videoId)

    override fun removeListener(listener: VideoProgressListener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: VideoProgressListener) {
        listeners.add(listener)
    }

    override fun cleanHistory() {
        localVideoProgressDataSource.clear()
        notifyUpdated(null)
    }

    override fun updateVideosProgresses(progresses: List<VideoProgress>) {
        progresses.forEach(localVideoProgressDataSource::saveProgress)
        notifyUpdated(null)
    }

    override suspend fun fetchAndGetActualProgressForVideo(videoId: String, durationSec: Long): VideoProgress? {
        val local = localVideoProgressDataSource.getProgress(videoId)
        val remote = getRemoteVideoProgress(videoId, if (durationSec > 0) durationSec else local?.durationSec ?: 0)
        if (remote != null) {
            localVideoProgressDataSource.saveProgress(remote)
            notifyUpdated(videoId)
        }
        return (remote ?: local).also { contentStartPosition = (it?.positionSecCalculatedByEndingDelta ?: 0L).toString() }
    }

    override suspend fun getProgressForVideoAsStateFlow(
        videoId: String,
        videoDuration: Int,
        scope: CoroutineScope,
        started: SharingStarted,
    ): StateFlow<Float?> = updates
        .filter { it is VideoProgressUpdateEvent.AllProgressesUpdated || (it as? VideoProgressUpdateEvent.ProgressForVideoUpdated)?.videoId == videoId }
        .map { getProgressForVideo(videoId, videoDuration) }
        .stateIn(scope, started, getProgressForVideo(videoId, videoDuration))

    /** Fetches again the videos the server's history changed after their local record (or that have none here). */
    private suspend fun syncWithHistory() {
        val history = getRemoteVideoHistory() ?: return
        history.forEach { (videoId, updatedSec) ->
            val local = localVideoProgressDataSource.getProgress(videoId)
            if (local == null || local.currentTimeSec < updatedSec) fetchAndGetActualProgressForVideo(videoId)
        }
    }

    /** Tells the listeners of [videoId] (all of them for null) and the update flow. */
    private fun notifyUpdated(videoId: String?) {
        updates.tryEmit(videoId?.let { VideoProgressUpdateEvent.ProgressForVideoUpdated(it) } ?: VideoProgressUpdateEvent.AllProgressesUpdated)
        scope.launch {
            listeners.filter { videoId == null || it.videoId == videoId }
                .forEach { it.videoProgressChanged(getProgressForVideo(it.videoId, it.videoDuration)) }
        }
    }
}
