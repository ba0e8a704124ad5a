/*
 * Restates the ad SDK's AdBreak properties for serialization DTOs, typing repeat and the URL
 * waterfall with RepeatDto and UrlTemplateDto; every property is nullable.
 */
package unnamed

import ru.renritec.adsdk.api.playoptions.AdvertResponse

/**
 * One ad break of a video advert.
 */
interface AdBreakDto : AdvertResponse.VideoAdvert.AdBreak {
    override val name: String?
    override val type: Int?
    override val showCount: Int?
    override val oneTimeStartsSec: List<Int>?
    override val repeat: RepeatDto?
    override val xmlTimeoutSec: Float?
    override val adTimeoutSec: Float?
    override val urlWaterfall: List<UrlTemplateDto>?
}
