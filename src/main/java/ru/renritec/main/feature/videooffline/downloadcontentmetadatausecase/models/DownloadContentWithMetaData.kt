package ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.models

import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models.DownloadVideoMetaData
import ru.renritec.player.legacyoffline.core.PlayerDownloadContent

/**
 * Обертка для возможности получения информации о загрузках
 *
 * @param playerDownloadContent информация о загрузке
 * @param downloadVideoMetadata мета данные о загрузке
 */
data class DownloadContentWithMetaData(
    val playerDownloadContent: PlayerDownloadContent,
    val downloadVideoMetadata: DownloadVideoMetaData?,
)
