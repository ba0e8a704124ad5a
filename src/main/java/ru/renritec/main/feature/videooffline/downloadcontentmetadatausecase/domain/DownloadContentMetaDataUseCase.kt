package ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.domain

import kotlinx.coroutines.flow.Flow
import ru.renritec.main.feature.videooffline.downloadcontentmetadatausecase.models.DownloadContentWithMetaData

/**
 * Обработчик получения загруженного контента с метаданными
 */
interface DownloadContentMetaDataUseCase : () -> Flow<List<DownloadContentWithMetaData>>
