package unnamed

/**
 * One segment of a reported metric trace, as the metrics reporter builds it and the segment body sends it.
 */
data class TraceEvent(
    val durationMs: Long,
    val name: String,
    val order: Int,
    val params: Map<String, String>,
    val startedAtMs: Long,
    val stoppedAtMs: Long,
)
