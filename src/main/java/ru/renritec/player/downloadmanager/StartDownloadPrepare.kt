package ru.renritec.player.downloadmanager

import ru.renritec.player.playinfoprovider.PlayInfo
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem

/**
 * Подготавливает данные для загрузки видео и запускает загрузку.
 *
 * [playOptions] параметры воспроизведения видео.
 * [videoId] идентификатор видео.
 * [playInfo] информация о воспроизведении видео.
 */
internal suspend fun RenritecVideoDownloadManagerImpl.prepareStartDownload(
    playOptions: PlayOptions.Video,
    videoId: String,
    playInfo: PlayInfo.Success,
) = runCatching {
    // runCatching also captures CancellationException, so a cancelled call returns a failed Result
    // instead of rethrowing.
    val mediaItem = playOptions.toMediaItem(videoId)
    val metadata = convertPlayOptionsToMetadataUseCase(playInfo, playOptions)
    startDownloadingUseCase(mediaItem, metadata, null, RenritecVideoDownloadManager.DownloadSource.Video)
}
