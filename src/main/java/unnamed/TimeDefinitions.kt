package unnamed

/**
 * The word forms GidTimeHandler puts after the minutes and the seconds of a wait message (empty
 * when that part is zero). Written from GidTimeHandler.
 */
internal data class TimeDefinitions(
    val minutes: String,
    val seconds: String,
)
