package ru.renritec.adsdk.backend.core.model

import androidx.media3.common.MediaItem

import ru.renritec.adsdk.api.addon.AdSdkAddon

/**
 * Конфигурация инициализации.
 *
 * @param addons Дополнительные возможности, подключаемые к инициализации.
 * @param saveAdStateWhenLeaveVideo Признак сохранения статуса рекламного ролика между видео
 *@param videoIdGetter Функция получения уникального идентификатора видео из [MediaItem]
 */
interface InitConfig {
    val addons: Set<AdSdkAddon>
    val saveAdStateWhenLeaveVideo: Boolean
    /**
     * Must return the same string each time for one video, since it is used as that video's unique
     * identifier.
     */
    val videoIdGetter: (MediaItem) -> String
}
