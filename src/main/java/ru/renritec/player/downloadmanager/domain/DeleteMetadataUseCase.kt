/*
 * Deletes a video's stored metadata records and their images, either for every user or only for
 * the signed-in user, chosen by the flag passed to invoke. Both paths first read the metadata ids,
 * then delete the records, then pass each id to the image deletion helper. Any failure comes back
 * as a failed Result wrapping the cause in OnDeleteMetaDataException, while cancellation is
 * rethrown unchanged.
 */
package ru.renritec.player.downloadmanager.domain

import ru.renritec.authorization.AuthorizationManager
import java.util.concurrent.CancellationException
import ru.renritec.multiplatform.core.utils.coroutines.suspendMap
import ru.renritec.player.downloadmanager.data.ImageRepository
import ru.renritec.player.downloadmanager.domain.model.exceptions.VideoMetadataException
import ru.renritec.player.downloadmanager.domain.utils.AuthorizationUtils
import ru.renritec.player.downloadmanager.domain.utils.DeleteImageUtils

internal class DeleteMetadataUseCase(
    private val repository: ImageRepository,
    private val deleteImageUseCase: DeleteImageUseCase,
    private val authorizationManager: AuthorizationManager
) : suspend (String, Boolean) -> Result<Unit> {

    private suspend fun deleteMetadataForAllUsers(videoId: String): Result<Unit> = runCatching<Unit> {
        // The ids are read before the rows are deleted because they are still needed afterwards to
        // remove the images.
        val metaDataIds = repository.getMetadataList(videoId).getOrThrow()
        repository.deleteAllMetadata(videoId)
        // Images are removed one id at a time, after the records for the video have been deleted.
        metaDataIds.suspendMap { posterDownloadMetadataId ->
            DeleteImageUtils.deleteImage(deleteImageUseCase, posterDownloadMetadataId)
        }
    }.recoverCatching { error ->
        when (error) {
            is CancellationException -> throw error
            else -> throw VideoMetadataException.OnDeleteMetaDataException(error)
        }
    }

    private suspend fun deleteMetadataForCurrentUser(videoId: String): Result<Unit> = runCatching<Unit> {
        val userId = AuthorizationUtils.getUserId(authorizationManager)
        // If this lookup fails it throws here, so nothing is deleted for this user.
        val metaDataId = repository.getMetadata(videoId, userId).getOrThrow()
        repository.deleteMetadata(videoId, userId).getOrThrow()
        DeleteImageUtils.deleteImage(deleteImageUseCase, metaDataId)
    }.recoverCatching { error ->
        when (error) {
            is CancellationException -> throw error
            else -> throw VideoMetadataException.OnDeleteMetaDataException(error)
        }
    }

    override suspend fun invoke(videoId: String, forAllUsers: Boolean): Result<Unit> {
        return if (forAllUsers) {
            deleteMetadataForAllUsers(videoId)
        } else {
            deleteMetadataForCurrentUser(videoId)
        }
    }
}
