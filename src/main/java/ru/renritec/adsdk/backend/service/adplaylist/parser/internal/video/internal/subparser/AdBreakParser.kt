/*
 * Converts one ad break from the response into an extracted advert item, using the common params
 * and content duration, or gives null when no item is produced.
 */
package ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.subparser

import ru.renritec.adsdk.api.playoptions.AdvertResponse
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model.CommonParams
import ru.renritec.adsdk.backend.service.adplaylist.parser.internal.video.internal.model.ExtractedAdvertItem

internal fun interface AdBreakParser {

    /**
     * A lambda can implement this, since it is a fun interface.
     */
    fun parse(
        logTag: String,
        adBreak: AdvertResponse.VideoAdvert.AdBreak,
        commonParams: CommonParams,
        contentDuration: Long,
    ): ExtractedAdvertItem?
}
