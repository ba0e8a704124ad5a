/*
 * Turns a server advert response for one video into an ad playlist and records it in the playlist
 * store. setAdPlaylist first reports to analytics whether an advert came with the call and what
 * its rule id is. If the SDK state reads disabled, it returns false. Otherwise it hands the
 * response, duration and video type to the parser. A null parse result is still written to the
 * store as null for that video, while a real playlist is written and the store's own success flag
 * becomes the result.
 */
package ru.renritec.adsdk

import kotlinx.coroutines.flow.StateFlow

import ru.renritec.adsdk.api.playoptions.AdvertResponse
import ru.renritec.adsdk.backend.service.adplaylist.model.AdPlaylist
import ru.renritec.adsdk.backend.service.adplaylist.parser.AdvertResponseParser
import ru.renritec.adsdk.backend.service.adplaylist.storage.AdPlaylistDBMutable
import ru.renritec.adsdk.backend.service.analytics.AnalyticsService
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.common.clazz.lightweight.state.DISABLED
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.asMs
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.shared.analytics.event.AdSdkSharedAnalyticsEvent
import ru.renritec.adsdk.shared.clazz.lightweight.type.VideoType

internal class AdSdkAdPlaylistsModule {

    /**
     * Dependencies are resolved lazily, so nothing is fetched from AdSdkDi until setAdPlaylist
     * first touches it.
     */
    private val adSdkState: StateFlow<String?> by lazy { AdSdkDi.configModule.configDB.adSdkState }
    private val adPlaylistDB: AdPlaylistDBMutable by lazy { AdSdkDi.adPlaylistModule.adPlaylistDBMutable }
    private val advertResponseParser: AdvertResponseParser by lazy { AdSdkDi.adPlaylistModule.advertResponseParserService }
    private val analyticsService: AnalyticsService by lazy { AdSdkDi.analyticsModule.analyticsService }

    /**
     * Создаёт рекламный плейлист для видео и сохраняет его.
     *
     * @param videoId идентификатор видео
     * @param advert рекламный ответ от сервера
     * @param contentDurationMs продолжительность видео, необходима для построения рекламного плейлиста
     * @param videoType тип видео
     * @return true, если плейлист создан и сохранён
     */
    fun setAdPlaylist(
        videoId: VideoId,
        advert: AdvertResponse?,
        contentDurationMs: Long?,
        videoType: VideoType,
    ): Boolean {
        val logTag = "AdSdkAdvertItemModule[${videoId}]"

        // текущий ruleId
        val isAdvertExist = advert != null
        val ruleId = advert?.video?.ruleId

        // The event is sent before the disabled check, so it goes out on every call, including
        // ones that return false right after.
        analyticsService.sendEvent(AdSdkSharedAnalyticsEvent(
            videoId.value,
            1,
            isAdvertExist,
            ruleId,
        ))

        // если SDK выключен - возвращаем false
        val sdkState = adSdkState.value
        if (sdkState == String.DISABLED) {
            AdSdkLogger.w(logTag, "AdSDK выключен")
            return false
        }

        // запрашиваем в парсере создание рекламного плейлиста
        val adPlaylist: AdPlaylist? = advertResponseParser.parseAdvertResponse(
            videoId = videoId,
            advertResponse = advert,
            contentDuration = contentDurationMs?.asMs(),
            videoType = videoType,
        )

        // The return inside let leaves setAdPlaylist itself because let is inline; the labelled
        // return and the plain one below both end the method.
        adPlaylist.let { playlist ->
            if (playlist == null) {
                AdSdkLogger.d(logTag, "рекламный плейлист пустой или некорректный")
                adPlaylistDB.setAdPlaylist(videoId = videoId, adPlaylist = null)
                return@setAdPlaylist false
            }

            AdSdkLogger.d(logTag, "рекламный плейлист успешно создан: $playlist")


            // The result is whatever the store reports, so a parsed playlist can still yield false
            // when saving fails.
            return adPlaylistDB
                .setAdPlaylist(videoId = videoId, adPlaylist = playlist)
                .also { saved ->
                    if (saved) {
                        AdSdkLogger.d(logTag, "рекламный плейлист успешно сохранён")
                    } else {
                        AdSdkLogger.w(logTag, "рекламный плейлист не сохранён")
                    }
                }
        }
    }

}
