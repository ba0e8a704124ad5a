package ru.renritec.main.feature.videooffline.metadatainteractor.domain

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import ru.renritec.main.feature.videooffline.metadatainteractor.models.VideoMetaDataInteractorModel
import ru.renritec.miltiplatform.shared.video.offline.imageusecase.domain.ImageDeleteUseCase
import ru.renritec.miltiplatform.shared.video.offline.imageusecase.domain.ImageSaveUseCase

internal class VideoMetaDataInteractorImpl(
    private val imageDeleteUseCase: ImageDeleteUseCase,
    private val imageSaveUseCase: ImageSaveUseCase,
) : VideoMetaDataInteractor {

    private class ImagesPathHolder(
        val authorAvatarLocalPath: String,
        val previewLocalPath: String,
    )

    /**
     * Asynchronously deletes images.
     */
    private suspend fun deleteImages(imagePaths: Array<String>) = coroutineScope {
        for (path in imagePaths) {
            // Each path is deleted in its own coroutine; the function returns only after all
            // finish, and one failure cancels the rest.
            launch {
                imageDeleteUseCase.invoke(path)
            }
        }
    }

    /**
     * Saves the images whose urls are taken from [videoMetaDataInteractorModel] and returns their local paths
     * in an [ImagesPathHolder]; a missing url gives an empty path.
     */
    private suspend fun saveImagesAndCreatePathHolderWith(
        videoMetaDataInteractorModel: VideoMetaDataInteractorModel,
    ): ImagesPathHolder =
        coroutineScope {
            // Both saves are started before either is awaited, so the two downloads run at the
            // same time.
            val authorAvatarLocalPathDeferred: Deferred<String>? = videoMetaDataInteractorModel.authorAvatar?.let { url ->
                async { imageSaveUseCase.invoke(photoUrl = url).getOrThrow() }
            }
            val previewLocalPathDeferred: Deferred<String>? = videoMetaDataInteractorModel.previewUrl?.let { url ->
                async { imageSaveUseCase.invoke(photoUrl = url).getOrThrow() }
            }

            val authorAvatarLocalPath: String = authorAvatarLocalPathDeferred?.await() ?: ""
            val previewLocalPath: String = previewLocalPathDeferred?.await() ?: ""

            return@coroutineScope ImagesPathHolder(
                authorAvatarLocalPath = authorAvatarLocalPath,
                previewLocalPath = previewLocalPath,
            )
        }
}
