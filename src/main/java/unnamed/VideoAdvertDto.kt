package unnamed

import ru.renritec.adsdk.api.playoptions.AdvertResponse

/**
 * Video advert rules of an advert response.
 */
interface VideoAdvertDto : AdvertResponse.VideoAdvert {
    override val ruleId: Int?
    val midrollWatchTime: Boolean?
    override val pauseWatchTime: Boolean?
    override val postrollWindowSec: Int?
    override val adBreaks: List<AdBreakDto>?
}
