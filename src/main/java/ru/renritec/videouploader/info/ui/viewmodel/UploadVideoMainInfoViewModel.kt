// The upload-info screen's view model, written from its callers: the upload-info module (constructor) and StartDestinationScreen (state, back and done).
package ru.renritec.videouploader.info.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.Serializable
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.core.ResourcesProvider
import ru.renritec.main.navigation.routers.UploadVideoBackRouter
import ru.renritec.main.navigation.routers.UploadVideoNextRouter
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.videouploader.core.analytics.UploadVideoAnalyticsTracker
import ru.renritec.videouploader.core.data.VideosRepository
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel
import ru.renritec.videouploader.core.model.VideoDescriptionModel
import ru.renritec.videouploader.info.model.UploadEditVideoResult
import ru.renritec.videouploader.info.ui.model.UploadVideoMainEditMode
import ru.renritec.videouploader.info.ui.model.UploadVideoMainEditViewState
import ru.renritec.videouploader.info.ui.model.VideoGalleryInfo
import ru.renritec.stream_creating.presentation.model.AccessType
import ru.renritec.videouploader.videoinfoeditor.api.TextEditorArgs
import ru.renritec.main.navigation.results.CategorySelectorResult
import ru.renritec.main.navigation.results.TextEditorScreenResult
import ru.renritec.main.navigation.routers.UPLOAD_VIDEO_CATEGORY_REQUEST
import ru.renritec.videouploader.core.ui.model.CategoryItemUi

/**
 * A new video starts from the picked gallery file's name and duration, an edited one from its
 * current title and description. When the info is done the result goes back to the requester
 * ([applyTo] is its request id) through the screen result dispatcher.
 */
internal class UploadVideoMainInfoViewModel(
    networkClient: NetworkClient,
    renritecHostProvider: RenritecHostProvider,
    resourcesProvider: ResourcesProvider,
    submenuManager: SubmenuManager,
    private val analyticsTracker: UploadVideoAnalyticsTracker,
    private val uploadVideoNextRouter: UploadVideoNextRouter,
    private val uploadVideoBackRouter: UploadVideoBackRouter,
    private val scrrr: ScreenResultDispatcher,
    popupNotificationManager: PopupNotificationManager,
    private val videosRepository: VideosRepository,
    private val editMode: UploadVideoMainEditMode,
    private val videoGalleryInfo: VideoGalleryInfo?,
    private val videoModel: UploadingVideoStatusModel?,
    private val applyTo: Serializable,
) : ViewModel() {

    /**
     * The initial state is chosen once, by editMode. EDIT needs videoModel and NEW needs
     * videoGalleryInfo; if the needed one is null, the !! throws at construction. Publishing
     * starts enabled only for a title that is not blank.
     */
    private val mutableViewState = MutableStateFlow(
        if (editMode == UploadVideoMainEditMode.EDIT) {
            UploadVideoMainEditViewState(
                videoName = videoModel!!.descriptionModel.title,
                videoDescription = videoModel.descriptionModel.description,
                mode = editMode,
                isPublishButtonEnabled = videoModel.descriptionModel.title.isNotBlank(),
            )
        } else {
            // A new video starts named after the gallery file, with its duration, the publish
            // label and an editable adult switch. The fields left out take the state's defaults.
            UploadVideoMainEditViewState(
                videoName = videoGalleryInfo!!.displayName,
                duration = videoGalleryInfo.durationInMs,
                mode = editMode,
                isPublishButtonEnabled = videoGalleryInfo.displayName.isNotBlank(),
                buttonText = PUBLISH,
                isAdultTypeEditEnabled = true,
            )
        }
    )

    /**
     * The screen gets a read-only view. Every change goes through mutableViewState.update, which
     * applies it to the latest value.
     */
    val viewState: StateFlow<UploadVideoMainEditViewState> = mutableViewState.asStateFlow()

    fun onBackClick() {
        uploadVideoBackRouter.back()
    }

    /**
     * This is the last step of both the upload and the edit. An edit is logged (so videoModel must
     * be set in EDIT mode), then the success result is dispatched with applyTo as its request id,
     * and only then does the router move on.
     */
    fun onDoneClick() {
        if (editMode == UploadVideoMainEditMode.EDIT) analyticsTracker.onVideoEdited(videoModel!!.videoId)
        scrrr.dispatchResult(UploadEditVideoResult(success = true, resultRequestId = applyTo))
        uploadVideoNextRouter.toNextScreen()
    }

    /**
     * The observer runs in viewModelScope, so it stops when the view model is cleared. A result is
     * applied only if it succeeded and carries one of this screen's request ids; any other result
     * is ignored.
     */
    init {
        // The text editor's answers to this screen's requests (the title's or the description's), and the category's.
        scrrr.observe(viewModelScope) { result ->
            if (result is CategorySelectorResult && result.success && result.resultRequestId == UPLOAD_VIDEO_CATEGORY_REQUEST) {
                // A null selected category clears the chosen one.
                mutableViewState.update { it.copy(category = result.selectedCategory?.let { c -> CategoryItemUi(c.id, c.name) }) }
            }
            if (result is TextEditorScreenResult && result.success) when (result.resultRequestId) {
                // A new title is re-checked, so a blank one disables publishing. The description
                // never affects the button.
                TITLE_REQUEST -> mutableViewState.update { it.copy(videoName = result.newText, isPublishButtonEnabled = result.newText.isNotBlank()) }
                DESCRIPTION_REQUEST -> mutableViewState.update { it.copy(videoDescription = result.newText) }
            }
        }
    }

    fun handleAdultSwitch(isAdult: Boolean) = mutableViewState.update { it.copy(isAdult = isAdult) }

    /**
     * The editor opens with the current text and TITLE_REQUEST, the id that the observer in init
     * matches when the new text comes back.
     */
    fun onVideoTitleClick() = uploadVideoNextRouter.toTextEditor(
        TextEditorArgs(TITLE, TITLE_MAX_LENGTH, viewState.value.videoName, TITLE_REQUEST)
    )

    fun onVideoDescriptionClick() = uploadVideoNextRouter.toTextEditor(
        TextEditorArgs(DESCRIPTION, DESCRIPTION_MAX_LENGTH, viewState.value.videoDescription, DESCRIPTION_REQUEST)
    )

    /** Switches between "everyone" and "by direct link". */
    fun onAccessTypeClick() = mutableViewState.update {
        // ALL becomes PRIVATE, and any other access type becomes ALL.
        it.copy(accessType = if (it.accessType == AccessType.ALL) AccessType.PRIVATE else AccessType.ALL)
    }

    fun onCategoryClick() = uploadVideoNextRouter.toCategorySelector(viewState.value.category)

    /**
     * Closing clears both flags, so the next dialog is a plain one unless onShowRationaleDialog
     * sets the rationale flag again.
     */
    fun onDialogDismissRequest() = mutableViewState.update { it.copy(showDialog = false, isRationaleDialog = false) }

    /** Before a new upload starts, the user confirms it in the rationale dialog. */
    fun onShowRationaleDialog() = mutableViewState.update {
        // The dialog shows the title and description as they stand at this moment.
        it.copy(showDialog = true, isRationaleDialog = true, dialogTitle = it.videoName, dialogMessage = it.videoDescription)
    }

    /** Starts the upload of the picked file (a session, then the upload worker) and leaves the screen. */
    fun onUploadNewVideoFromWorker() {
        // The state is read once, so the upload uses the values the user confirmed even if the
        // state changes while it runs.
        val state = viewState.value
        mutableViewState.update { it.copy(showDialog = false, isRationaleDialog = false, isLoading = true) }
        analyticsTracker.onVideoStartUploading(state.isHidden, state.isAdult, null)
        viewModelScope.launch {
            // A missing category sends id 0 and an empty name, the same as VideoDescriptionModel's
            // defaults for no category. videoGalleryInfo must be set here, as it is in NEW mode.
            videosRepository.uploadVideo(videoGalleryInfo!!.contentPath, VideoDescriptionModel(state.videoName, state.videoDescription, state.category?.id ?: 0, state.category?.name.orEmpty(), state.isHidden, state.isAdult))
            // Loading ends once uploadVideo returns; onDoneClick then dispatches the result and
            // moves on.
            mutableViewState.update { it.copy(isLoading = false) }
            onDoneClick()
        }
    }

    /** Saves the new title and description of an uploaded video. */
    fun onEditVideo() {
        val state = viewState.value
        mutableViewState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // An edit sends only the title and description; the other fields take their defaults
            // (category 0, not hidden, not adult).
            val result = videosRepository.editVideo(videoModel!!.videoId, VideoDescriptionModel(state.videoName, state.videoDescription))
            mutableViewState.update { it.copy(isLoading = false) }
            // On failure the screen stays open and a dialog shows the exception's message, which
            // may be null.
            if (result.isSuccess) onDoneClick() else mutableViewState.update { it.copy(showDialog = true, dialogMessage = result.exceptionOrNull()?.message) }
        }
    }

    /**
     * These are the editor's labels and length limits and the request ids the result observer
     * matches. The two ids must differ, or a title answer would land in the description.
     */
    private companion object {
        const val PUBLISH = "Опубликовать"
        const val TITLE = "Название"
        const val DESCRIPTION = "Описание"
        const val TITLE_MAX_LENGTH = 100
        const val DESCRIPTION_MAX_LENGTH = 5000
        const val TITLE_REQUEST = "upload_video_title"
        const val DESCRIPTION_REQUEST = "upload_video_description"
    }
}
