/*
 * Saves a video's images on the device and stores a metadata record for the signed-in user.
 * saveVideoMetaData reads the user id first, then saveImagesAndCreatePathHolderWith fetches the
 * avatar and preview at the same time, and their local paths go into a DownloadVideoMetaData that
 * the repository stores. If the repository fails, deleteImages removes the images saved for this
 * call before the error is rethrown. Every failure, including a missing user, ends up as a failed
 * Result rather than a thrown exception.
 */
package ru.renritec.main.feature.videooffline.metadatainteractor.domain

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import ru.renritec.main.feature.videooffline.metadatainteractor.models.SaveVideoMetaDataException
import ru.renritec.main.feature.videooffline.metadatainteractor.models.VideoMetaDataInteractorModel
import ru.renritec.miltiplatform.shared.video.offline.imageusecase.domain.ImageDeleteUseCase
import ru.renritec.miltiplatform.shared.video.offline.imageusecase.domain.ImageSaveUseCase
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.mutliplatform.shared.video.offline.videometadata.api.VideoMetaDataRepository
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models.DownloadVideoMetaData

/**
 * Keeps no state between calls beyond the injected collaborators, so concurrent saves share only
 * what those collaborators hold.
 */
internal class VideoMetaDataInteractorImpl(
    private val imageDeleteUseCase: ImageDeleteUseCase,
    private val imageSaveUseCase: ImageSaveUseCase,
    private val videoMetaDataRepository: VideoMetaDataRepository,
    private val authorizationManager: AuthorizationManager,
) : VideoMetaDataInteractor {

    /**
     * Saves the images, then the metadata under the signed-in user; a failed save deletes the saved images again.
     * Written from its caller DownloadVideoControllerImpl (it starts the download under the returned id).
     */
    override suspend fun saveVideoMetaData(videoMetaDataInteractorModel: VideoMetaDataInteractorModel): Result<String> =
        runCatching {
            // The user check runs before any image is fetched, so a signed-out user causes no
            // downloads and leaves no files to clean up.
            val userId = authorizationManager.authorizedUser.value?.userId?.toString()
                ?: throw SaveVideoMetaDataException.NotAuthorizedException()
            // An image save failure propagates here unwrapped, not as OnSaveMetaDataException.
            val images = saveImagesAndCreatePathHolderWith(videoMetaDataInteractorModel)
            val metaData = with(videoMetaDataInteractorModel) {
                // dateWhenAdded holds whole seconds since the epoch as text, e.g. 12345 ms gives
                // "12". The two stat lists start empty.
                DownloadVideoMetaData(
                    id = videoId,
                    dateWhenAdded = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString(),
                    userId = userId,
                    title = title,
                    description = description,
                    authorId = authorId,
                    authorName = authorName,
                    authorAvatar = images.authorAvatarLocalPath,
                    authorSiteUrl = authorSiteUrl.orEmpty(),
                    isOfficial = isOfficial,
                    previewUrl = images.previewLocalPath,
                    publicationTs = publicationTs,
                    duration = duration,
                    pgRating = pgRating,
                    statDataOfflineList = emptyList(),
                    statApiDataOfflineList = emptyList(),
                )
            }
            // Empty paths stand for images that were never saved, so the filter passes only real
            // files to deleteImages.
            videoMetaDataRepository.addVideoMeta(metaData).getOrElse { throwable ->
                deleteImages(arrayOf(images.authorAvatarLocalPath, images.previewLocalPath).filter { it.isNotEmpty() }.toTypedArray())
                // Cancellation is rethrown as is, so a cancelled caller is not reported as a
                // metadata save error. Other failures are wrapped with their cause.
                throw if (throwable is CancellationException) throwable else SaveVideoMetaDataException.OnSaveMetaDataException(throwable)
            }
        }

    private class ImagesPathHolder(
        val authorAvatarLocalPath: String,
        val previewLocalPath: String,
    )

    /**
     * Asynchronously deletes images.
     */
    private suspend fun deleteImages(imagePaths: Array<String>) = coroutineScope {
        /**
         * Each path gets its own child coroutine, and coroutineScope returns only after all of
         * them finish, so the error is thrown after cleanup is done.
         */
        for (path in imagePaths) {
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
            // Both saves start before either is awaited, so they run at the same time. If one
            // fails, getOrThrow fails the scope, the other save is cancelled, and the exception
            // leaves this function.
            val authorAvatarLocalPathDeferred: Deferred<String>? = videoMetaDataInteractorModel.authorAvatar?.let { url ->
                async { imageSaveUseCase.invoke(photoUrl = url).getOrThrow() }
            }
            val previewLocalPathDeferred: Deferred<String>? = videoMetaDataInteractorModel.previewUrl?.let { url ->
                async { imageSaveUseCase.invoke(photoUrl = url).getOrThrow() }
            }

            // A null url never creates a Deferred, so the path becomes "".
            val authorAvatarLocalPath: String = authorAvatarLocalPathDeferred?.await() ?: ""
            val previewLocalPath: String = previewLocalPathDeferred?.await() ?: ""

            return@coroutineScope ImagesPathHolder(
                authorAvatarLocalPath = authorAvatarLocalPath,
                previewLocalPath = previewLocalPath,
            )
        }
}
