package ru.renritec.player.downloadmanager

import java.util.concurrent.CancellationException
import ru.renritec.player.downloadmanager.data.model.DownloadedVideoInfoResult
import ru.renritec.player.downloadmanager.utils.toMediaItem

/**
 * Подготавливает данные для загрузки видео и запускает загрузку.
 * Отмена корутины пробрасывается дальше, остальные ошибки возвращаются в [Result].
 *
 * [downloadedVideoInfo] метаданные видео из сабменю.
 */
internal suspend fun RenritecVideoDownloadManagerImpl.prepareStartDownloadSubmenu(
    downloadedVideoInfo: DownloadedVideoInfoResult,
): Result<Unit> = try {
    val mediaItem = downloadedVideoInfo.toMediaItem()
    val metadata = convertDownloadVideoInfoToMetadataUseCase(downloadedVideoInfo)
    startDownloadingUseCase(mediaItem, metadata, null, RenritecVideoDownloadManager.DownloadSource.Submenu)
    Result.success(Unit)
} catch (e: CancellationException) {
    // Rethrown so coroutine cancellation propagates, for example when preparingDownloadingScope
    // children are cancelled on an authorization change.
    throw e
} catch (e: Throwable) {
    // Every other Throwable, Errors included, becomes a failed Result.
    Result.failure(e)
}
