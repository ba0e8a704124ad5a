package unnamed

import ru.renritec.adsdk.api.playoptions.AdvertResponse

/**
 * Repeat rule of an ad break.
 */
interface RepeatDto : AdvertResponse.VideoAdvert.AdBreak.Repeat {
    override val startSec: Int?
    override val intervalSec: Int?
    override val count: Int?
}
