package unnamed

/**
 * Video advert rules of an advert response.
 */
interface VideoAdvertDto {
    val ruleId: Int?
    val midrollWatchTime: Boolean?
    val pauseWatchTime: Boolean?
    val postrollWindowSec: Int?
    val adBreaks: List<AdBreakDto>?
}
