package performance

/** A named tag that a screen adds to the performance session (e.g. the screen's class name). */
data class TrackerTag(val name: String)
