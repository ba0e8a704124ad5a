// Written from its callers (topModuleKmm's constructor call, the phone description's Top button): the rating request
// to the host through TopRepository (GET on opening a video, POST on a tap).
package ru.renritec.multiplatform.shared.video.top.controller

import dev.icerock.moko.resources.StringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.top.repository.TopException
import ru.renritec.multiplatform.shared.video.top.repository.TopRating
import ru.renritec.multiplatform.shared.video.top.repository.TopRepository
import ru.renritec.player.plugin.renritec.R

/**
 * update, onClick and clear share videoId and job, and each of them cancels the job first, so at
 * most one rating request runs and a newer call stops the older one.
 */
class TopControllerImpl(
    private val scope: CoroutineScope,
    private val authorizationManager: AuthorizationManager,
    private val topRepository: TopRepository,
    private val resourcesProvider: ResourcesProvider,
) : TopController {

    /**
     * Starts unchecked, and every reset writes this same value until a rating arrives.
     */
    private val mutableState = MutableStateFlow(TopState(isActive = false, isChecked = false))
    override val state: StateFlow<TopState> = mutableState.asStateFlow()

    /**
     * A buffer of one lets the non-suspending onClick use tryEmit; with no collector subscribed,
     * an emitted event is dropped.
     */
    private val mutableEvents = MutableSharedFlow<TopControllerEvent>(extraBufferCapacity = 1)
    override val events: SharedFlow<TopControllerEvent> = mutableEvents.asSharedFlow()

    private var videoId: String? = null
    private var job: Job? = null

    override fun update(isLiked: Boolean, isDisliked: Boolean, descriptionId: String, videoId: String, authorId: String?) {
        this.videoId = videoId
        // Cancelling stops a GET or POST still running for the previous video from writing its
        // rating into the new video's state.
        job?.cancel()
        // The reset comes before the login check, so a guest also sees the button cleared.
        mutableState.value = TopState(isActive = false, isChecked = false)
        // A guest has no rating of his own.
        if (!authorizationManager.isLoggedIn()) return
        // A failed GET is ignored and leaves the reset, unchecked state.
        job = scope.launch { topRepository.getRating(videoId).onSuccess(::setRating) }
    }

    override fun isChecked(): Boolean = mutableState.value.isChecked

    override fun onClick() {
        // Before the first update, or after clear, there is no video, so a tap does nothing.
        val videoId = videoId ?: return
        if (!authorizationManager.isLoggedIn()) {
            // tryEmit is used because this method does not suspend, and the event is lost if the
            // buffer is full.
            mutableEvents.tryEmit(TopControllerEvent.ShowAuthorizationScreen)
            return
        }
        // A tap also cancels a pending GET, so only the POST's answer sets the state.
        job?.cancel()
        job = scope.launch {
            topRepository.setRating(videoId)
                .onSuccess { rating ->
                    setRating(rating)
                    showMessage(if (rating.isSet) R.string.top_rating_set else R.string.top_rating_removed)
                }
                .onFailure { error ->
                    if (error is TopException.TopAuthException) {
                        // A sign-in failure from the host opens sign-in instead of the generic
                        // error message.
                        mutableEvents.emit(TopControllerEvent.ShowAuthorizationScreen)
                    } else {
                        showMessage(R.string.something_wrong)
                    }
                }
        }
    }

    override fun clear() {
        job?.cancel()
        videoId = null
        mutableState.value = TopState(isActive = false, isChecked = false)
    }

    private fun setRating(rating: TopRating) {
        mutableState.value = TopState(isActive = rating.isSet, isChecked = rating.isSet)
    }

    private suspend fun showMessage(id: Int) {
        // The Android string id is resolved to text before it is emitted, so collectors receive a
        // plain message.
        mutableEvents.emit(TopControllerEvent.ShowMessage(resourcesProvider.getString(StringResource(id))))
    }
}
