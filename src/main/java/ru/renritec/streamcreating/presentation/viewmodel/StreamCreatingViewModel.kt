/*
 * Keeps the whole form as one immutable ViewState in a state flow and changes it only by copying.
 * Toggle intents flip a flag, the category intent hands the current category and a fixed request
 * id to the router, and the save intent submits. A submission first marks the state as submitting,
 * then calls the use case in viewModelScope and writes its outcome back into the same state. The
 * screen learns about the result only through createdStreamId and error.
 */
package ru.renritec.streamcreating.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.main.feature.videostreaming.core.domain.model.StreamCreatingModel
import ru.renritec.main.feature.videostreaming.core.domain.usecase.CreateStreamUseCase
import ru.renritec.main.navigation.routers.UploadVideoCategoryRouter
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory
import ru.renritec.videouploader.categoryselector.api.CategorySelectorArgs

/**
 * Written from StreamCreatingFragment's calls: the screen sends its [Intent]s to [handleIntent] and
 * renders [mutableViewState]. Behaviour as the older stream_creating copy has it: the category is
 * picked on the upload category screen (in its stream mode), chat is on by default, a stream is
 * created from the current state (category id 0 when none is picked) and submitting is locked while
 * the request runs.
 */
internal class StreamCreatingViewModel(
    private val uploadVideoCategoryRouter: UploadVideoCategoryRouter,
    private val createStreamUseCase: CreateStreamUseCase,
) : ViewModel() {

    /** What the screen (and its compose parts) hand to [handleIntent]. */
    interface Intent

    /**
     * Submits the form through createStream.
     */
    class SaveSettingsEvent : Intent

    /**
     * Opens the category selector with the category picked so far.
     */
    class SelectCategoryRedirectEvent : Intent

    /**
     * Flips chat integration. It starts enabled, so the first toggle turns the stream's chat off.
     */
    class ToggleChatIntegration : Intent

    /**
     * Flips isContinueInBackground. It starts false, so the first event sets it to true.
     */
    class ChangeContinueInBackgroundEvent : Intent

    /**
     * The defaults describe a fresh form. createdStreamId and error hold the outcome of the last
     * submission only.
     */
    data class ViewState(
        val title: String = "",
        val description: String? = null,
        val category: ItemCategory? = null,
        val isAdult: Boolean = false,
        val isChatIntegrationEnabled: Boolean = true,
        val isContinueInBackground: Boolean = false,
        val isSubmitting: Boolean = false,
        val createdStreamId: String? = null,
        val error: Throwable? = null,
    )

    /**
     * Changed only through update, which retries on a concurrent change, so no write is lost.
     */
    val mutableViewState = MutableStateFlow(ViewState())

    fun handleIntent(intent: Intent) {
        /**
         * Intent is not sealed, so an intent of any other class matches no branch and is ignored.
         */
        when (intent) {
            is SaveSettingsEvent -> createStream()
            is SelectCategoryRedirectEvent -> uploadVideoCategoryRouter.toUploadVideoCategoryScreen(
                CategorySelectorArgs(
                    selectedCategory = mutableViewState.value.category,
                    resultRequestId = CATEGORY_REQUEST_ID,
                    isStreamCategorySelector = true,
                )
            )
            is ToggleChatIntegration -> mutableViewState.update {
                // The flip reads the latest state inside update, so two quick toggles cancel each
                // other out.
                it.copy(isChatIntegrationEnabled = !it.isChatIntegrationEnabled)
            }
            is ChangeContinueInBackgroundEvent -> mutableViewState.update {
                it.copy(isContinueInBackground = !it.isContinueInBackground)
            }
        }
    }

    private fun createStream() {
        // The request is built from this snapshot, so fields edited while it runs are not sent.
        val current = mutableViewState.value
        // A second save while a request is in flight does nothing.
        if (current.isSubmitting) return
        // Clears the previous error, so an old failure is not shown during the new attempt.
        mutableViewState.update { it.copy(isSubmitting = true, error = null) }
        viewModelScope.launch {
            // Worked example: no category picked sends category 0, and chat enabled (true) sends
            // hideChat false.
            val result = createStreamUseCase(
                StreamCreatingModel(
                    coverImageBytes = null,
                    title = current.title,
                    description = current.description,
                    category = current.category?.id ?: 0,
                    isAdult = current.isAdult,
                    accessStatus = null,
                    isHidden = null,
                    hideChat = !current.isChatIntegrationEnabled,
                    pushAutoStart = false,
                    saveStream = false,
                    isDonateAllowed = false,
                )
            )
            mutableViewState.update {
                // On success createdStreamId is the video id and error is null. On failure
                // createdStreamId becomes null, even after an earlier success, and error holds the
                // exception.
                it.copy(
                    isSubmitting = false,
                    createdStreamId = result.getOrNull()?.videoId,
                    error = result.exceptionOrNull(),
                )
            }
        }
    }

    private companion object {
        /**
         * Sent as resultRequestId, so the category screen's result can be matched to this caller.
         */
        const val CATEGORY_REQUEST_ID = "StreamCreatingViewModel.category"
    }
}
