// Written from its caller (the serial content screen's preview): a progress manager that keeps no progress, so an
// episode drawn with it has no progress bar.
package ru.renritec.multiplatform.shared.video.progressmanager.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import ru.renritec.multiplatform.shared.video.progressmanager.models.VideoProgress

/**
 * Each call returns a new object that keeps no state, so every read below answers nothing,
 * whatever was passed in before.
 */
fun createStubProgressManager(): VideoProgressManager = object : VideoProgressManager {
    override suspend fun getProgressForVideo(videoId: String, videoDuration: Int): Float? = null
    // The reported progress is dropped, so a later getProgressForVideo still gives null.
    override fun onVideoProgress(videoId: String, progressSecond: Long, durationSecond: Long) = Unit
    // emptyFlow completes at once without emitting, so collectors never see an update.
    override val videoProgressUpdateEvent: Flow<VideoProgressManager.VideoProgressUpdateEvent> = emptyFlow()
    override val contentStartPosition: String = ""
    override val allVideoProgresses: List<VideoProgress> = emptyList()
    override suspend fun getVideoProgressForVideo(videoId: String): VideoProgress? = null
    override fun removeListener(listener: VideoProgressListener) = Unit
    // Listeners are not kept, so none is ever called.
    override fun addListener(listener: VideoProgressListener) = Unit
    override fun cleanHistory() = Unit
    override fun updateVideosProgresses(progresses: List<VideoProgress>) = Unit
    override suspend fun fetchAndGetActualProgressForVideo(videoId: String, durationSec: Long): VideoProgress? = null
    // The scope and started arguments are ignored. The returned flow holds null, and since no one
    // else has the mutable flow, its value stays null.
    override suspend fun getProgressForVideoAsStateFlow(
        videoId: String,
        videoDuration: Int,
        scope: CoroutineScope,
        started: SharingStarted,
    ): StateFlow<Float?> = MutableStateFlow(null)
}
