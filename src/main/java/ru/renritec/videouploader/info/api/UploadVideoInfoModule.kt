/*
 * Declares the Koin definitions for the upload-video info screen: a factory for the main info view
 * model that takes four runtime parameters, one for the presenter view model keyed by a video id,
 * and singletons that place three of the caller's objects into the graph. Some view model
 * arguments come straight from the function's parameters, while others are resolved from the graph
 * with get().
 */
package ru.renritec.videouploader.info.api

import java.io.Serializable
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.videouploader.core.data.VideosRepository
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel
import ru.renritec.videouploader.info.ui.model.UploadVideoMainEditMode
import ru.renritec.videouploader.info.ui.model.VideoGalleryInfo
import ru.renritec.videouploader.info.ui.viewmodel.UploadVideoMainInfoPresenterViewModel
import ru.renritec.videouploader.info.ui.viewmodel.UploadVideoMainInfoViewModel

internal fun uploadVideoInfoModule(
    networkClient: NetworkClient,
    renritecHostProvider: RenritecHostProvider,
    resourcesProvider: ResourcesProvider,
    popupNotificationManager: PopupNotificationManager,
    videosRepository: VideosRepository,
    submenuManager: SubmenuManager
): Module {
    return module {

        // Destructured parameters are matched by position, so callers must pass parametersOf in
        // this order: edit mode, nullable gallery info, nullable video model, then the
        // serializable playlists applier.
        viewModel { (
            editMode: UploadVideoMainEditMode,
            videoGalleryInfo: VideoGalleryInfo?,
            videoModel: UploadingVideoStatusModel?,
            playlistsApplier: Serializable
        ) ->
            UploadVideoMainInfoViewModel(
                networkClient = networkClient,
                renritecHostProvider = renritecHostProvider,
                resourcesProvider = resourcesProvider,
                submenuManager = submenuManager,
                analyticsTracker = get(),
                uploadVideoNextRouter = get(),
                uploadVideoBackRouter = get(),
                scrrr = get(),
                popupNotificationManager = get(),
                videosRepository = get(),
                editMode = editMode,
                videoGalleryInfo = videoGalleryInfo,
                videoModel = videoModel,
                applyTo = playlistsApplier,
            )
        }

        // Each request creates the presenter view model from a single String video id parameter.
        viewModel { (videoId: String) -> UploadVideoMainInfoPresenterViewModel(videoId) }

        // These singletons hand the caller's instances to the graph, which is how get() above
        // resolves the popup manager and repository; SubmenuManager is both registered here and
        // passed directly.
        single<SubmenuManager> { submenuManager  }
        single<VideosRepository> { videosRepository }
        single<PopupNotificationManager> { popupNotificationManager }

    }
}
