package ru.renritec.adsdk.backend.service.adsloader.db

import ru.renritec.adsdk.backend.adsloader.VideoAdsLoader
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId

/**
 * Хранилище <код видео, лоадер>
 */
interface AdsLoaderDB {

    /**
     * Получить лоадер для видео
     * @param videoId код видео
     */
    fun getAdsLoader(videoId: VideoId): VideoAdsLoader?

    /**
     * Сохранить связку <код видео, лоадер>
     * @param videoId код видео
     * @param adsLoader лоадер для видео
     */
    fun setAdsLoader(videoId: VideoId, adsLoader: VideoAdsLoader)

    /**
     * Удаляет лоадер для видео
     * @param videoId код видео
     */
    fun removeAdsLoader(videoId: VideoId)


    /**
     * Удаляет все лоадеры
     */
    fun clearAllAdsLoaders()
}
