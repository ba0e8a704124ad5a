/*
 * Runs watch-history deletions on a main-thread coroutine scope and reports each outcome as a
 * WatchHistoryManager.State. Each deletion call launches a repository request. Success or failure
 * is emitted to collectors of the refresh flow and reported to the tracker when one is present.
 * Single-video deletions also push the result to the listeners registered at call time. Failures
 * become State.Error, carrying message text from the error resolver.
 */
package ru.renritec.multiplatform.shared.video.watchhistory.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.multiplatform.shared.video.watchhistory.domain.model.WatchHistoryVideosType
import ru.renritec.multiplatform.shared.video.watchhistory.analytics.WatchHistoryTracker

class WatchHistoryManagerImpl(
    private val repository: WatchHistoryRepository,
    private val networkErrorMessageResolver: NetworkErrorMessageResolver,
    // Nullable: no file implements the tracker yet, so the manager works without one.
    private val watchHistoryTracker: WatchHistoryTracker?,
) : WatchHistoryManager {
    /**
     * SupervisorJob keeps a failed deletion coroutine from cancelling the scope or its siblings,
     * so later calls can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val eventSender = SharedEventSender<WatchHistoryManager.State>()
    override fun getRefreshVideoHistoryFlow() = eventSender.observe()
    /**
     * Being a set, adding the same listener twice has no effect, and removal matches by equality.
     */
    private val listeners = mutableSetOf<WatchHistoryDeletionListener>()

    override fun deleteWatchedVideoById(videoId: String, position: Int?) {
        // Snapshot taken before launching: listeners registered at call time get the result even if
        // removed meanwhile, while ones added later get nothing.
        val currentListenerList = listeners.toList()

        scope.launch {
            val result = repository.deleteWatchedVideo(videoId = videoId)
            result
                .onSuccess {
                    emitEvent(WatchHistoryManager.State.SuccessVideoDeletion)
                    // The tracker hears only about successful single-video deletions; failures are
                    // emitted without tracking.
                    watchHistoryTracker?.deleteVideoSuccess(videoId)
                    currentListenerList.forEach {
                        it.updateState(WatchHistoryManager.State.SuccessVideoDeletion)
                    }
                }
                .onFailure {
                    // The resolver turns the throwable into one message shared by the flow event
                    // and every listener.
                    val message = networkErrorMessageResolver.resolveByMessageSource(it)
                    emitEvent(WatchHistoryManager.State.Error(message))
                    currentListenerList.forEach {
                        it.updateState(WatchHistoryManager.State.Error(message))
                    }
                }
        }
    }

    override fun addListener(listener: WatchHistoryDeletionListener) {
        listeners += listener
    }

    override fun deleteWatchHistory(videosType: WatchHistoryVideosType) {
        // Tracked before the request starts, so it is recorded whether the deletion later succeeds
        // or fails.
        watchHistoryTracker?.deleteWatchHistory()

        scope.launch {
            val result = repository.deleteWatchHistory(type = videosType)
            result
                .onSuccess {
                    emitEvent(WatchHistoryManager.State.SuccessHistoryDeletion)
                    watchHistoryTracker?.deleteHistorySuccess()
                }
                .onFailure {
                    val message = networkErrorMessageResolver.resolveByMessageSource(it)
                    // History deletion results reach only flow collectors, never the deletion
                    // listeners.
                    emitEvent(WatchHistoryManager.State.Error(message))
                }
        }
    }

    override fun removeListener(listener: WatchHistoryDeletionListener) {
        listeners -= listener
    }

    /**
     * send does not suspend, so the non-suspending public methods can send events directly.
     */
    private fun emitEvent(event: WatchHistoryManager.State) {
        eventSender.send(event)
    }
}
