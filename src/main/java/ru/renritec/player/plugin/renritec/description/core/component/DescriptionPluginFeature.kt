package ru.renritec.player.plugin.renritec.description.core.component

import ru.renritec.player.playinfoprovider.PlayInfo
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters

/**
 * Интерфейс фичи плагина
 */
interface DescriptionPluginFeature {
    /**
     * Идентификатор фичи
     */
    val featureId: String

    /**
     * TestTag для фичи
     */
    val featureTestTag: String
        get() = featureId

    /**
     * Инициализация фичи
     */
    suspend fun initialize(params: RenritecDescriptionParameters)

    /**
     * Освобождение фичи
     */
    suspend fun release()

    /**
     * Очистка фичи
     */
    suspend fun clear()

    /**
     * Вызывается когда не удалось получить данные плеера
     */
    suspend fun onPlayInfoLoadFailed(
        videoId: String,
        playlistId: String?,
        pepper: String?,
        isDownloadedVideo: Boolean,
        playInfo: PlayInfo.Failed
    ) {
    }
}
