package unnamed

/**
 * One url of an ad break's waterfall.
 */
interface UrlTemplateDto {
    val priority: Int?
    val urlTemplate: String?
}
