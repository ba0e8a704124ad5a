package ru.renritec.multiplatform.shared.video.watchhistory.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.multiplatform.shared.video.watchhistory.data.WatchHistoryRepository
import ru.renritec.multiplatform.shared.video.watchhistory.domain.model.WatchHistoryVideosType
import tracking.WatchHistoryTracker

class WatchHistoryManagerImpl(
    private val repository: WatchHistoryRepository,
    private val networkErrorMessageResolver: NetworkErrorMessageResolver,
    private val watchHistoryTracker: WatchHistoryTracker,
) : WatchHistoryManager {
    /**
     * SupervisorJob keeps one failed request from cancelling the scope for later ones;
     * Main.immediate skips re-dispatch when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val eventSender = SharedEventSender<WatchHistoryManager.WatchHistoryEvent>()
    override val events = eventSender.flow
    /**
     * A set, so registering an equal listener twice keeps one entry.
     */
    private val listeners = mutableSetOf<WatchHistoryListener>()

    override fun deleteWatchedVideoById(videoId: String) {
        // Snapshot taken before launching: listeners matching at call time get the result even if
        // removed meanwhile, while ones added later get nothing.
        val currentListenerList = listeners.filter { it.videoId == videoId }
        currentListenerList.forEach { it.onEvent(WatchHistoryManager.WatchHistoryEvent.Started) }

        scope.launch {
            val result = repository.deleteWatchedVideo(videoId = videoId)
            result
                .onSuccess {
                    emitEvent(WatchHistoryManager.WatchHistoryEvent.VideoDeleted(videoId))
                    watchHistoryTracker.removeVideo(videoId)
                    currentListenerList.forEach {
                        it.onEvent(WatchHistoryManager.WatchHistoryEvent.VideoDeleted(videoId))
                    }
                }
                .onFailure {
                    val message = networkErrorMessageResolver.resolveByMessageSource(it)
                    emitEvent(WatchHistoryManager.WatchHistoryEvent.Failed(message))
                    currentListenerList.forEach {
                        it.onEvent(WatchHistoryManager.WatchHistoryEvent.Failed(message))
                    }
                }
        }
    }

    override fun addListener(listener: WatchHistoryListener) {
        listeners += listener
    }

    override fun deleteWatchHistory(videosType: WatchHistoryVideosType) {
        // Bulk deletes report only through the shared flow; per-video listeners are not notified.
        emitEvent(WatchHistoryManager.WatchHistoryEvent.Started)

        scope.launch {
            val result = repository.deleteWatchHistory(type = videosType.typeName)
            result
                .onSuccess {
                    emitEvent(WatchHistoryManager.WatchHistoryEvent.Completed)
                    watchHistoryTracker.clear()
                }
                .onFailure {
                    val message = networkErrorMessageResolver.resolveByMessageSource(it)
                    emitEvent(WatchHistoryManager.WatchHistoryEvent.Failed(message))
                }
        }
    }

    override fun removeListener(listener: WatchHistoryListener) {
        listeners -= listener
    }

    /**
     * tryEmit does not suspend, so the non-suspending public methods can send events directly.
     */
    private fun emitEvent(event: WatchHistoryManager.WatchHistoryEvent) {
        eventSender.tryEmit(event)
    }
}
