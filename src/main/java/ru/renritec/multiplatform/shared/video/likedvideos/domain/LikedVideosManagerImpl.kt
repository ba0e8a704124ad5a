package ru.renritec.multiplatform.shared.video.likedvideos.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.multiplatform.shared.video.likes.api.LikesRepository

/**
 * Written from its callers (the root view model follows its deletions; the feed removes a liked video) on the model
 * of WatchHistoryManagerImpl: a liked video is deleted by removing the user's reaction to it; the result goes to the
 * refresh flow and to the listeners registered when the deletion started.
 */
class LikedVideosManagerImpl(
    private val likesRepository: LikesRepository,
    private val networkErrorMessageResolver: NetworkErrorMessageResolver,
) : LikedVideosManager {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val eventSender = SharedEventSender<LikedVideosManager.State>()
    private val listeners = mutableSetOf<LikedVideosDeletionListener>()

    override fun getRefreshLikedVideosFlow() = eventSender.observe()

    override fun addListener(listener: LikedVideosDeletionListener) {
        listeners += listener
    }

    override fun removeListener(listener: LikedVideosDeletionListener) {
        listeners -= listener
    }

    override fun deleteLikedVideoById(videoId: String) {
        val currentListenerList = listeners.toList()
        scope.launch {
            val state = likesRepository.deleteLike(videoId).fold(
                onSuccess = { LikedVideosManager.State.SuccessLikedVideoDeletion },
                onFailure = { LikedVideosManager.State.Error(networkErrorMessageResolver.resolveByMessageSource(it)) },
            )
            eventSender.send(state)
            currentListenerList.forEach { it.updateState(state) }
        }
    }
}
