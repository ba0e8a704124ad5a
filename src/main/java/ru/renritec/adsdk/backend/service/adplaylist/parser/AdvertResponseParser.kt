/*
 * Declares the contract that turns a possibly null advert response for one video, with its id,
 * optional content duration and video type, into a possibly null ad playlist.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser

import ru.renritec.adsdk.api.playoptions.AdvertResponse
import ru.renritec.adsdk.backend.service.adplaylist.model.AdPlaylist
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.VideoType

internal interface AdvertResponseParser {
    fun parseAdvertResponse(
        videoId: VideoId,
        advertResponse: AdvertResponse?,
        contentDuration: Ms?,
        videoType: VideoType,
    ): AdPlaylist?
}
