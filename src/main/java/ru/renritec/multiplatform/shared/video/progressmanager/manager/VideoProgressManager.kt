package ru.renritec.multiplatform.shared.video.progressmanager.manager

import kotlin.jvm.JvmInline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.multiplatform.shared.video.progressmanager.models.VideoProgress

/**
 * Durations are Int for the Float-returning seen-part calls, and Long seconds for onVideoProgress
 * and the fetch call.
 */
public interface VideoProgressManager {
    /**
     * Get video progress for video
     *
     * Get video progress for exact video by id
     *
     * @param videoId - target videoId
     * @param videoDuration - duration of the video
     * @return [Float] - seen part of the video or null
     */
    public suspend fun getProgressForVideo(videoId: String, videoDuration: Int): Float?

    public fun onVideoProgress(
        videoId: String,
        progressSecond: Long,
        durationSecond: Long,
    )

    /**
     * Collectors must handle both event kinds. ProgressForVideoUpdated names one videoId, and
     * AllProgressesUpdated means any cached value may be stale.
     */
    public val videoProgressUpdateEvent: Flow<VideoProgressUpdateEvent>

    public val contentStartPosition: String

    public val allVideoProgresses: List<VideoProgress>

    /**
     * Returns the whole stored record, not the seen fraction that getProgressForVideo returns.
     */
    public suspend fun getVideoProgressForVideo(videoId: String): VideoProgress?

    public fun removeListener(listener: VideoProgressListener)

    public fun addListener(listener: VideoProgressListener)

    public fun cleanHistory()

    public fun updateVideosProgresses(progresses: List<VideoProgress>)

    /**
     * Fetch and get actual progress for video
     *
     * Get actual video progress for exact video by id
     *
     * @param videoId - target videoId
     * @return [VideoProgress] of the video or null
     */
    public suspend fun fetchAndGetActualProgressForVideo(
        videoId: String,
        durationSec: Long = 0,
    ): VideoProgress?

    /**
     * Get video progress for video
     *
     * Get video progress for exact video by id as flow
     *
     * @param videoId - target videoId
     * @param videoDuration - duration of the video
     * @param scope - coroutineScope
     * @param started - [SharingStarted]
     *
     * @return [StateFlow<Float>] - seen part of the video flow
     */
    public suspend fun getProgressForVideoAsStateFlow(
        videoId: String,
        videoDuration: Int,
        scope: CoroutineScope,
        started: SharingStarted = SharingStarted.WhileSubscribed(),
    ): StateFlow<Float?>

    /** Updates that occurred in the [VideoProgressManager] */
    public sealed interface VideoProgressUpdateEvent {
        /** One of the progress items was updated. */
        @JvmInline
        public value class ProgressForVideoUpdated(public val videoId: String) :
            VideoProgressUpdateEvent

        /** Everything was updated. */
        public object AllProgressesUpdated : VideoProgressUpdateEvent
    }
}
