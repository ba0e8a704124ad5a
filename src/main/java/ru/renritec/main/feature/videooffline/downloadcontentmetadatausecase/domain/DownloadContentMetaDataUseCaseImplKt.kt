/*
 * Builds the use case from the authorization and metadata sources and leaves the download manager
 * at the implementation's default.
 */
@file:JvmName("DownloadContentMetaDataUseCaseImplKt")

package ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.domain

import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.mutliplatform.shared.video.offline.videometadata.api.VideoMetaDataRepository

public fun DownloadContentMetaDataUseCase(
    authorizationManager: AuthorizationManager,
    videoMetaDataRepository: VideoMetaDataRepository
): DownloadContentMetaDataUseCase {
    // Named arguments are needed here because the default download manager sits between the two
    // passed parameters.
    return DownloadContentMetaDataUseCaseImpl(
        authorizationManager = authorizationManager,
        metaDataRepository = videoMetaDataRepository
    )
}
