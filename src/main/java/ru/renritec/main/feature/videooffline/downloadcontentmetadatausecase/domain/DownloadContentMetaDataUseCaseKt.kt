package ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.domain

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.mutliplatform.shared.video.offline.videometadata.api.VideoMetaDataRepository

/**
 * Hides the internal implementation, as DownloadOptionStateUseCase does; each call builds a new
 * instance over the shared player download manager.
 */
fun DownloadContentMetaDataUseCase(
    authorizationManager: AuthorizationManager,
    metaDataRepository: VideoMetaDataRepository,
): DownloadContentMetaDataUseCase {
    return DownloadContentMetaDataUseCaseImpl(
        authorizationManager = authorizationManager,
        metaDataRepository = metaDataRepository,
    )
}
