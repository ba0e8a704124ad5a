/*
 * Reacts to a finished or failed download. A completion shrinks the tracked playlist's list of
 * pending videos and sends the playlist title once that list is empty. A failure drops the stored
 * metadata.
 */
package ru.renritec.player.downloadmanager

import ru.renritec.player.offline.core.PlayerDownloadManager

/**
 * Обрабатывает терминальные события загрузки.
 *
 * Для завершенной загрузки обновляет список загружаемых видео плейлиста и отправляет уведомление,
 * для ошибки удаляет метаданные и, если видео загружалось вне плейлиста, уведомляет об ошибке.
 */
internal suspend fun RenritecVideoDownloadManagerImpl.handleTerminalDownloadEvent(
    event: PlayerDownloadManager.TerminalDownloadEvent,
) {
    when (event) {
        is PlayerDownloadManager.TerminalDownloadEvent.Completed -> {
            val playlistId = event.playlistId ?: run {
                terminalDownloadStateNotifier.sendVideo(event.videoId)
                return
            }

            // A completion for a playlist that is not in the map is ignored, and no notification
            // is sent.
            val value = currentDownloadingPlaylistMap[playlistId] ?: return

            // Example: with pending [a, b], completing a leaves [b] and the entry is rewritten;
            // completing b then empties the list and sends the title.
            val videoList = value.videoList - event.videoId

            if (videoList.isEmpty()) {
                currentDownloadingPlaylistMap.remove(playlistId)
                terminalDownloadStateNotifier.sendPlaylist(value.playlistTitle)
            } else {
                currentDownloadingPlaylistMap[playlistId] = value.copy(videoList = videoList)
            }
        }
        is PlayerDownloadManager.TerminalDownloadEvent.Failed -> {
            // Errors from deleting metadata are swallowed, so the failure notification below still
            // runs.
            runCatching {
                deleteMetadataUseCase(event.videoId, event.playlistId)
            }
            // A failure inside a playlist sends no notification for the single video.
            if (event.playlistId == null) {
                terminalDownloadStateNotifier.sendVideo(event.videoId, event.exception)
            }
        }
    }
}
