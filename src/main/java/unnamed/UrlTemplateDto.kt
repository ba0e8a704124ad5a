package unnamed

import ru.renritec.adsdk.api.playoptions.AdvertResponse

/**
 * One url of an ad break's waterfall.
 */
interface UrlTemplateDto : AdvertResponse.VideoAdvert.AdBreak.UrlElement {
    override val priority: Int?
    override val urlTemplate: String?
}
