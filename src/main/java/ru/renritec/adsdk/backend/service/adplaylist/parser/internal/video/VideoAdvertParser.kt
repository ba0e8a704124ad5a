/*
 * Declares the step that turns the video part of an advert response into an ad playlist, using a
 * log tag passed in by the caller.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video

import ru.renritec.adsdk.api.playoptions.AdvertResponse
import ru.renritec.adsdk.backend.service.adplaylist.model.AdPlaylist
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.VideoType

/**
 * Парсит [ru.renritec.adsdk.api.playoptions.AdvertResponse.video] в [AdPlaylist].
 * Если распарсить нечего, возвращает null.
 */
internal interface VideoAdvertParser {
    fun parse(logTag: String, videoAdvert: AdvertResponse.VideoAdvert?, contentDuration: Ms?, videoType: VideoType): AdPlaylist?

}
