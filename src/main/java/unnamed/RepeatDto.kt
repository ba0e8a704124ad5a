package unnamed

/**
 * Repeat rule of an ad break.
 */
interface RepeatDto {
    val startSec: Int?
    val intervalSec: Int?
    val count: Int?
}
