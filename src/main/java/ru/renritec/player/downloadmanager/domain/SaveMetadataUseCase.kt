/*
 * Saves a video's offline metadata once per user. If the repository already has an item for this
 * user and video, it returns success at once. Otherwise it downloads the author avatar and the
 * preview image in parallel and builds a DownloadItem from the play info, falling back to the play
 * options for missing fields. It then saves the item through the image repository and deletes the
 * images again if that save fails. Failures come back as a failed Result, mapped to
 * VideoMetadataException types, while NotAuthorizedException and CancellationException pass
 * through unchanged.
 */
package ru.renritec.player.downloadmanager.domain

import ru.renritec.authorization.AuthorizationManager
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import metadata.DownloadItem
import playinfo.PlayInfoSource
import ru.renritec.player.downloadmanager.data.ImageRepository
import ru.renritec.player.downloadmanager.data.model.exceptions.VideoMetaDataRepositoryException
import ru.renritec.player.downloadmanager.domain.model.exceptions.ImageUseCaseException
import ru.renritec.player.downloadmanager.domain.model.exceptions.VideoMetadataException
import ru.renritec.player.downloadmanager.domain.utils.AuthorizationUtils
import ru.renritec.player.downloadmanager.domain.utils.DeleteImageUtils
import ru.renritec.player.playoptionsprovider.PlayOptions

/**
 * Implements a suspend function type, so callers invoke an instance directly with the video id,
 * play info and play options.
 */
internal class SaveMetadataUseCase(
    private val repository: ImageRepository,
    private val saveImageUseCase: SaveImageUseCase,
    private val deleteImageUseCase: DeleteImageUseCase,
    private val authorizationManager: AuthorizationManager,
) : suspend (String, PlayInfoSource.PlayInfo, PlayOptions.Video) -> Result<Unit> {
    override suspend operator fun invoke(
        videoId: String,
        playInfo: PlayInfoSource.PlayInfo,
        video: PlayOptions.Video,
    ): Result<Unit> {
        val result: Result<Unit> = kotlin.runCatching {
            // A match on both user id and video id ends the runCatching block as success, before
            // any image is downloaded.
            if (containsMetadata(
                    userId = AuthorizationUtils.currentUserId(authorizationManager).toString(),
                    videoId = videoId,
                )
            ) {
                return@runCatching
            }
            // Inside coroutineScope both downloads are child coroutines, so if one getOrThrow
            // fails, the other is cancelled and the exception reaches runCatching.
            val downloadItem = coroutineScope {
                val userId = AuthorizationUtils.currentUserId(authorizationManager).toString()
                // Both images are downloaded in parallel
                val authorAvatarUrl = playInfo.author?.avatarUrl ?: video.author.avatarUrl
                val authorAvatarLocalPathDeferred = async {
                    return@async saveImageUseCase(authorAvatarUrl).getOrThrow()
                }
                val previewUrl = playInfo.previewUrl ?: video.previewUrl
                val previewLocalPathDeferred = async {
                    saveImageUseCase(previewUrl).getOrThrow()
                }
                // The avatar and preview fields hold the values returned by saveImageUseCase, not
                // the source URLs. For example, videoId "v1" and userId "42" give id "v142", and
                // 5000 ms becomes downloadDate "5". The author name skips a blank displayName and
                // a blank nickname, then falls back to login, then to an empty string. A missing
                // duration or comment count is stored as -1.
                DownloadItem(
                    // Id = videoId + userId
                    id = "$videoId$userId",
                    downloadDate = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                        .toString(),
                    videoId = videoId,
                    userId = userId,
                    videoTitle = playInfo.title ?: video.title,
                    authorName = playInfo.displayName.takeIf { !it.isNullOrBlank() }
                        ?: playInfo.nickname.takeIf { !it.isNullOrBlank() }
                        ?: playInfo.login ?: "",
                    authorId = playInfo.author?.id ?: video.author.id,
                    authorTitle = playInfo.author?.name ?: video.author.name,
                    authorAvatarUrl = authorAvatarLocalPathDeferred.await(),
                    authorUrl = playInfo.author?.url ?: "",
                    isLive = playInfo.isLive,
                    previewUrl = previewLocalPathDeferred.await(),
                    description = playInfo.description ?: playInfo.shortDescription ?: "",
                    duration = playInfo.duration ?: -1,
                    commentsAmount = playInfo.stats?.commentsCount ?: -1,
                    stats = video.stats,
                    statsInfo = video.statsApi ?: emptyList(),
                )
            }

            // Deletes the images saved for this item before rethrowing. Cancellation is rethrown
            // as is and any other error is wrapped.
            repository.saveDownloadItem(downloadItem).onFailure {
                DeleteImageUtils.deleteImages(deleteImageUseCase, downloadItem)
                throw if (it !is CancellationException) {
                    VideoMetadataException.OnSaveMetaDataException(it)
                } else {
                    it
                }
            }
        }

        return result.recoverCatching {
            // Out-of-memory errors from the image or repository layer become OutOfMemoryException,
            // and image save or download errors become OnSaveMetaDataException. Throwing inside
            // recoverCatching turns the mapped error back into a failed Result.
            val error = when {
                it is ImageUseCaseException.OutOfMemoryException
                        || it is VideoMetaDataRepositoryException.OutOfMemoryException ->
                    VideoMetadataException.OutOfMemoryException(it)

                it is ImageUseCaseException.OnImageSavingException
                        || it is ImageUseCaseException.OnImageFailedToDownloadException ->
                    VideoMetadataException.OnSaveMetaDataException(it)

                it is VideoMetadataException.NotAuthorizedException
                        || it is CancellationException -> it

                else -> VideoMetadataException.UnknownException(it)
            }
            throw error
        }
    }

    private fun containsMetadata(userId: String, videoId: String): Boolean {
        // Scans the current value of the repository's item list, so it only sees items that are
        // already present in that list.
        return repository.downloadItems().items.value.any { it.userId == userId && it.videoId == videoId }
    }
}
