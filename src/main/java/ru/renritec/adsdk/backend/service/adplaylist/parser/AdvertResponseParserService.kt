/*
 * Implements that contract: a missing response is logged and yields null, and otherwise the
 * response's video section goes to the injected video parser.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser

import ru.renritec.adsdk.api.playoptions.AdvertResponse
import ru.renritec.adsdk.backend.service.adplaylist.model.AdPlaylist
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.VideoAdvertParser
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.VideoType

internal class AdvertResponseParserService(
    private val videoAdvertParser: VideoAdvertParser,
): AdvertResponseParser {
    override fun parseAdvertResponse(
        videoId: VideoId,
        advertResponse: AdvertResponse?,
        contentDuration: Ms?,
        videoType: VideoType,
    ): AdPlaylist? {
        // The tag combines video id and type so that log lines here and in the video parser show
        // which video they belong to.
        val logTag = "[$videoId]($videoType)"
        return if (advertResponse == null) {
            AdSdkLogger.d("$logTag AdvertResponseParser", "пустой advertResponse")
            null
        } else {
            videoAdvertParser.parse(logTag, advertResponse.video, contentDuration, videoType)
        }
    }
}
