/*
 * Removes a video's download and then its metadata, keeping the downloaded file while other users'
 * metadata still refers to it. If removing the download fails, the metadata is left in place.
 */
package ru.renritec.player.downloadmanager.domain

import ru.renritec.player.downloadmanager.data.ImageRepository
import ru.renritec.player.offline.core.PlayerDownloadManager
import ru.renritec.player.offline.utils.DownloadUtils

internal class DeleteVideoUseCase(
    private val repository: ImageRepository,
    private val deleteMetadataUseCase: DeleteMetadataUseCase,
    private val playerDownloadManager: PlayerDownloadManager,
) : suspend (String, Boolean) -> Unit {

    override suspend fun invoke(videoId: String, forAllUsers: Boolean) {
        // The download itself is kept while two or more metadata entries still exist for the video.
        if (forAllUsers || (repository.getMetadataList(videoId).getOrNull()?.size ?: 0) < 2) {
            // The count is read before any metadata is deleted, so a single entry removes the
            // download, and so does a failed lookup, which counts as zero.
            DownloadUtils.removeDownload(playerDownloadManager, videoId, 1).getOrThrow()
        }

        deleteMetadataUseCase(videoId, forAllUsers).getOrThrow()
    }
}
