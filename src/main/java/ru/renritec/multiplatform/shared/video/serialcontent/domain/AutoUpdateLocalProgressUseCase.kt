/*
 * Watches every season paginator of a serial and pushes the view positions of newly loaded videos
 * into the progress manager. Each call flattens the item lists of all seasons into one list, skips
 * videos this call has already handled and sends the rest to updateVideosProgresses. The returned
 * Job runs this collection on a shared single-thread scope.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.domain

import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.progressmanager.models.VideoProgress
import ru.renritec.multiplatform.shared.video.serialcontent.domain.model.SerialContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class AutoUpdateLocalProgressUseCase(
    private val progressManager: VideoProgressManager,
) : (SerialContent) -> Job {
    /**
     * Every invocation runs on this one thread, so each call's updatedVideos set is read and
     * written from a single thread.
     */
    private val scope = CoroutineScope(newSingleThreadContext("AutoUpdateLocalProgressContext"))

    override fun invoke(content: SerialContent): Job {
        val updatedVideos = hashSetOf<String>()

        return content.seasons.values
            .map { paginator ->
                paginator.stateAsFlow.map { it.items }.distinctUntilChanged()
            }
            .let { flows -> combine(flows) { it.flatMap { list -> list } } }
            .map { videoList ->
                videoList.filterNot { updatedVideos.contains(it.videoId) } // не обрабатываем дважды одно и то же видео
                    .mapNotNull { it.viewPositionSec?.let { duration -> VideoProgress(it.videoId, duration, it.videoDurationSec) } }
            }.onEach { videos ->
                updatedVideos.addAll(videos.map { it.videoId })
                // Only videos that produced a progress are recorded before this update, so items
                // still lacking viewPositionSec are checked again on later emissions.
                progressManager.updateVideosProgresses(videos)
            }
            .launchIn(scope)
    }
}
