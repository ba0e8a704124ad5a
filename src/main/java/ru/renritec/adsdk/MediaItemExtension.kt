package ru.renritec.adsdk

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

import kotlinx.coroutines.flow.StateFlow

import ru.renritec.adsdk.api.playoptions.AdvertResponse
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.AdsUriUtils
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.shared.clazz.lightweight.type.VideoType

/**
 * Lazy, so AdSdkDi is first touched on the first call rather than at file load.
 */
private val player: StateFlow<ExoPlayer?> by lazy {
    AdSdkDi.media3Module.playerDB.player
}

/**
 * Добавляет рекламный сопровод к медиа-контенту.
 *
 * Эта функция формирует `AdsConfiguration` на основе переданной информации о рекламе и прикрепляет её к медиа-контенту.
 * Если какая-либо из ключевых зависимостей недоступна (например, плеер не установлен), функция пропускает добавление рекламы.
 *
 * @param videoId Уникальный идентификатор видео, к которому привязывается реклама.
 * @param advert Объект `AdvertResponse`, содержащий данные рекламной кампании.
 * @param contentDurationMs Длительность оригинального медиаконтента в миллисекундах. Используется для расчёта плейлиста рекламы.
 * @param isLiveStream Флаг, указывающий является ли медиа потоковым контентом (`true`) или прогрессивным видео (`false`).
 *
 * @return [MediaItem.Builder] для дальнейшей конфигурации медиа-контента.
 */
public fun MediaItem.Builder.setAdvertSupportIfPossible(
    videoId: String,
    advert: AdvertResponse?,
    contentDurationMs: Long?,
    isLiveStream: Boolean,
): MediaItem.Builder {
    val logTag: String = "[$videoId] setAdvertSupportIfPossible"
    val videoIdEntity: VideoId = VideoId(videoId)
    // Подготовка плейлиста рекламы, в зависимости от типа видео и длительности контента.
    AdSdk.adPlaylists.setAdPlaylist(
        videoIdEntity,
        advert,
        contentDurationMs,
        videoType = if (isLiveStream) VideoType.STREAM_VIDEO else VideoType.REGULAR_VIDEO
    ).not().let { noneAdverts ->
        if (noneAdverts) {
            AdSdkLogger.d(logTag, "реклама не вставлена в видео")
            // Set to null explicitly, so a reused builder does not keep ads from a previous item.
            setAdsConfiguration(null)
            return@let
        }
        // Проверка плеера для успешного формирования URI рекламной конфигурации.
        val player = player.value
        if (player == null) {
            AdSdkLogger.w(logTag, "плеер не установлен")
            AdSdkLogger.d(logTag, "реклама не вставлена в видео")
            setAdsConfiguration(null)
            return@let
        }
        // Добавление конфигурации рекламы в `MediaItem`.
        AdSdkLogger.d(logTag, "реклама вставлена в видео")
        setAdsConfiguration(
            MediaItem.AdsConfiguration
                .Builder(AdsUriUtils.generateAdsUri(videoIdEntity, player))
                .build()
        )
    }
    // Returns the same builder so calls can be chained.
    return this
}
