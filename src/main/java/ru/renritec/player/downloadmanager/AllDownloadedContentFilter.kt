package ru.renritec.player.downloadmanager

import ru.renritec.player.downloadmanager.domain.model.DownloadContentWithMetaData

/**
 * Возвращает контент, который считается уже загруженным.
 *
 * Из полного списка [details] берется:
 * - исключается все, что находится в состоянии удаления;
 * - исключается все, что находится в списке в ожидании удаление [pendingDeletion];
 */
internal suspend fun RenritecVideoDownloadManagerImpl.allDownloadedContentFilter(
    details: List<DownloadContentWithMetaData>,
    pendingDeletion: Set<Pair<String?, String?>>,
): List<DownloadContentWithMetaData> = details.filter { downloadWithMeta ->
    val isContentAvailable = !downloadWithMeta
        .playerDownloadContent
        .state
        .isRemoving
    // The key is (videoId, playlistId), so the same video downloaded alone and inside a playlist
    // are separate entries.
    val isPendingDeletion = pendingDeletion.contains(
        downloadWithMeta.downloadVideoMetadata.videoId to downloadWithMeta.downloadVideoMetadata.playlistId
    )
    // Kept only if it is neither being removed nor queued for deletion.
    isContentAvailable && isPendingDeletion.not()
}
