package ru.renritec.adsdk.backend.service.vast.model

import kotlin.jvm.JvmField
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.collection.MultiMap
import ru.renritec.adsdk.shared.vast.VastResponseFailCode

/**
 * Информация о рекламе
 */
sealed class Vast {
    /**
     * Реклама
     *
     * @property adTitle название рекламы
     * @property adDuration длительность ролика, мс
     * @property adSkipOffset допустимое время до показа кнопки пропуска рекламы, мс
     * @property mediaFiles список видео для рекламы
     * @property ctaButtonInfo информация о кнопке со ссылкой на рекламодателя
     * @property advertiserInfo информация об рекламодателе и рекламе
     * @property sdkAnalytics данные аналитики SDK
     * @property vastAnalytics данные аналитики VAST
     */
    class AdVast(
        val adTitle: String?,
        val adDuration: Ms,
        val adSkipOffset: Ms?,
        val mediaFiles: @JvmSuppressWildcards List<MediaFile>,
        val ctaButtonInfo: CtaButtonInfo,
        val advertiserInfo: AdvertiserInfo,
        val sdkAnalytics: SdkAnalytics,
        val vastAnalytics: VastAnalytics,
    ) : Vast()

    /**
     * Обертка VAST
     *
     * @property sdkAnalytics данные аналитики SDK
     * @property vastErrorTrackingUrls список ссылок для логирования ошибок.
     */
    class EmptyVast(
        val sdkAnalytics: SdkAnalytics,
        val vastErrorTrackingUrls: @JvmSuppressWildcards Set<String>,
    ) : Vast()

    /**
     * Информация о видео рекламы
     *
     * @property width ширина видео
     * @property height высота видео
     * @property url ссылка на видео
     * @property mimeType формат видео
     * @property bitrate битрейт видео
     */
    class MediaFile(
        @JvmField
        val width: Int,
        @JvmField
        val height: Int,
        @JvmField
        val url: String,
        @JvmField
        val mimeType: String,
        @JvmField
        val bitrate: Int
    )

    /**
     * Информация о кнопке со ссылкой на рекламодателя
     *
     * @property title заголовок кнопки - ссылки
     * @property url ссылка на рекламодателя
     */
    class CtaButtonInfo(
        val title: String?,
        val url: String?
    )

    /**
     * Информация для показа плашки об рекламодателе
     *
     * @property generalInfo информация для показа на плашке
     * @property erid - Erid рекламы, её уникальный идентификатор.
     */
    class AdvertiserInfo(
        val generalInfo: String?,
        val erid: String?
    )

    /**
     * Данные аналитики SDK
     *
     * @property adId идентификатор рекламного ролика
     * @property creativeId идентификатор творческого шаблона
     * @property ownerId идентификатор рекламодателя
     * @property campaignId идентификатор рекламной кампании
     */
    class SdkAnalytics(
        val adId: String?,
        val creativeId: String?,
        val ownerId: String?,
        val campaignId: String?
    )

    /**
     * Данные аналитики VAST
     *
     * @property errorTrackingUrls список ссылок для логирования ошибок
     * @property eventTracking ссылки на трекинг событий
     */
    class VastAnalytics(
        val errorTrackingUrls: @JvmSuppressWildcards Set<String>,
        val eventTracking: @JvmSuppressWildcards MultiMap<String, String>,
    )

    /**
     * Модель, хранящая данные по ошибке VAST
     *
     * @property errorCode - код ошибки для URL, указанного в теге `Error`
     * @property errorMessage - сообщение ошибки
     * @property visitedUrls - количество запросов, которые были выполнены
     * @property vastErrorTrackingUrls список ссылок для логирования ошибок
     * @property sdkAnalytics данные аналитики
     */
    class NoVast(
        val errorCode: VastResponseFailCode,
        val errorMessage: String,
        val visitedUrls: Int,
        val vastErrorTrackingUrls: @JvmSuppressWildcards Set<String>,
        val sdkAnalytics: SdkAnalytics
    ) : Vast()
}
