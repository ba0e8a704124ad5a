// The upload-info screen's view model, written from its callers: the upload-info module (constructor) and StartDestinationScreen (state, back and done).
package ru.renritec.videouploader.info.ui.viewmodel

import androidx.lifecycle.ViewModel
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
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
import ru.renritec.videouploader.info.model.UploadEditVideoResult
import ru.renritec.videouploader.info.ui.model.UploadVideoMainEditMode
import ru.renritec.videouploader.info.ui.model.UploadVideoMainEditViewState
import ru.renritec.videouploader.info.ui.model.VideoGalleryInfo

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
    videosRepository: VideosRepository,
    private val editMode: UploadVideoMainEditMode,
    videoGalleryInfo: VideoGalleryInfo,
    private val videoModel: UploadingVideoStatusModel,
    private val applyTo: Serializable,
) : ViewModel() {

    private val mutableViewState = MutableStateFlow(
        if (editMode == UploadVideoMainEditMode.EDIT) {
            UploadVideoMainEditViewState(
                videoName = videoModel.descriptionModel.title,
                videoDescription = videoModel.descriptionModel.description,
                mode = editMode,
                isPublishButtonEnabled = videoModel.descriptionModel.title.isNotBlank(),
            )
        } else {
            UploadVideoMainEditViewState(
                videoName = videoGalleryInfo.displayName,
                duration = videoGalleryInfo.durationInMs,
                mode = editMode,
                isPublishButtonEnabled = videoGalleryInfo.displayName.isNotBlank(),
            )
        }
    )

    val viewState: StateFlow<UploadVideoMainEditViewState> = mutableViewState.asStateFlow()

    fun onBackClick() {
        uploadVideoBackRouter.back()
    }

    fun onDoneClick() {
        if (editMode == UploadVideoMainEditMode.EDIT) analyticsTracker.onVideoEdited(videoModel.videoId)
        scrrr.dispatchResult(UploadEditVideoResult(success = true, resultRequestId = applyTo))
        uploadVideoNextRouter.toNextScreen()
    }
}
