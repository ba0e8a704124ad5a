package ru.renritec.player.downloadmanager

import ru.renritec.player.downloadmanager.domain.model.DownloadedPlaylistMetadataModel

/**
 * Возвращает контент, который считается уже загруженным.
 * Из полного списка [details] берется:
 * - исключается все, что находится в списке в ожидании удаление [pendingDeletion];
 */
internal suspend fun RenritecVideoDownloadManagerImpl.allDownloadedPlaylistMetadataContentFilter(
    details: List<DownloadedPlaylistMetadataModel>,
    pendingDeletion: Set<Pair<String?, String?>>,
): List<DownloadedPlaylistMetadataModel> = details.filter { downloadWithMeta ->
    val isPendingDeletion = pendingDeletion.contains(null to downloadWithMeta.playlistId)
    // A whole playlist is queued as (null, playlistId). A single video queued inside the playlist
    // has a video id set, so it does not hide the playlist.
    isPendingDeletion.not()
}
