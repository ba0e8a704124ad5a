/*
 * Each item that is not playing is handled in turn by its kind: a video goes to the player's
 * download manager, keyed by playlist when it has one, while both metadata kinds are read first,
 * so their stored image paths are still known, and only then deleted. Image and delete results are
 * not checked, so one failure does not stop the rest.
 */
package ru.renritec.player.downloadmanager.domain

import ru.renritec.player.downloadmanager.data.VideoMetadataRepository
import ru.renritec.player.downloadmanager.domain.model.ExpiredDownloadedContent
import ru.renritec.player.downloadmanager.domain.playlist.PlaylistMetadataRepository
import ru.renritec.player.offline.core.PlayerDownloadManager

/**
 * Deletes what the expiry lookup found: the download itself, a video's metadata with its images,
 * a playlist's metadata with its preview. An item that is playing now is kept for a later run.
 */
internal class DeleteExpiredDownloadContentsUseCase(
    private val videoMetadataRepository: VideoMetadataRepository,
    private val playlistMetadataRepository: PlaylistMetadataRepository,
    private val deleteImageUseCase: suspend (String) -> Result<Unit>,
    private val playerDownloadManager: PlayerDownloadManager,
) : suspend (List<ExpiredDownloadedContent>) -> Unit {

    override suspend fun invoke(items: List<ExpiredDownloadedContent>) {
        items.filterNot { it.isNowPlaying }.forEach { item ->
            when (item) {
                is ExpiredDownloadedContent.Video -> playerDownloadManager.removeDownload(
                    item.playlistId?.let { PlayerDownloadManager.DownloadKey.Playlist(item.videoId, it) }
                        ?: PlayerDownloadManager.DownloadKey.Video(item.videoId)
                )
                is ExpiredDownloadedContent.Metadata -> {
                    // A failed or empty read only skips the images; the record below is still
                    // deleted. With VideoMetadataRepositoryImpl, an item with a playlistId reads
                    // null here and is not deleted either.
                    videoMetadataRepository.getMetadata(item.videoId, item.playlistId, item.userId).getOrNull()?.let {
                        deleteImageUseCase(it.previewUrl)
                        deleteImageUseCase(it.authorAvatar)
                    }
                    videoMetadataRepository.deleteMetadata(item.videoId, item.playlistId, item.userId)
                }
                is ExpiredDownloadedContent.PlaylistMetadata -> {
                    // PlaylistMetadataRepositoryImpl always answers null here and deletes nothing,
                    // so its playlist items leave nothing behind.
                    playlistMetadataRepository.getMetadata(item.playlistId, item.userId).getOrNull()?.let {
                        deleteImageUseCase(it.previewPath)
                    }
                    playlistMetadataRepository.deleteMetadata(item.playlistId, item.userId)
                }
            }
        }
    }
}
