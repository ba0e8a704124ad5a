/*
 * Registers a playlist for completion tracking, then starts its download and wraps any error in a
 * Result.
 */
package ru.renritec.player.downloadmanager

import ru.renritec.player.downloadmanager.domain.model.DownloadPlaylistModel

/**
 * Запоминает загружаемый плейлист и запускает его загрузку.
 *
 * [model] модель загружаемого плейлиста.
 */
internal suspend fun RenritecVideoDownloadManagerImpl.prepareStartDownloadPlaylist(
    model: DownloadPlaylistModel,
): Result<Unit> {
    // Registered before the start, so completion events that arrive during the start find the
    // entry.
    currentDownloadingPlaylistMap[model.playlistId] = RenritecVideoDownloadManagerImpl.CurrentDownloadingPlaylistValue(
        playlistTitle = model.title,
        authorId = model.authorId.toString(),
        videoList = model.playlistVideoList.map { it.videoId }
    )
    return runCatching {
        startDownloadingPlaylistUseCase(model)
    }
}
