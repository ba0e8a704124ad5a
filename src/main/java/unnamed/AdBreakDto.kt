package unnamed

/**
 * One ad break of a video advert.
 */
interface AdBreakDto {
    val name: String?
    val type: Int?
    val showCount: Int?
    val oneTimeStartsSec: List<Int>?
    val repeat: RepeatDto?
    val xmlTimeoutSec: Float?
    val adTimeoutSec: Float?
    val urlWaterfall: List<UrlTemplateDto>?
}
