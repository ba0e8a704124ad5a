/*
 * Tracks a recommendations chunk event when the result of ab2.H0 on the list is non-empty, adding
 * the config's enabled flag and source name. An empty result tracks nothing.
 */
package unnamed

suspend fun listSubmitSuspend(holder: IndexedStateHolder, list: List<Any?>) {
    val sender = holder as RecommendationsChunkSender
    sender.javaClass
    val copied = ab2.H0(list)
    val nonEmpty = if (copied.isEmpty()) null else copied
    if (nonEmpty != null) {
        val config = sender.config
        val sourceName = config.sourceName
        // A null source name falls back to an empty string.
        val resolvedName = sourceName ?: ""
        val enabled = config.enabled
        val event = VideoRecommendationsChunkEvent(nonEmpty, enabled, resolvedName)
        config.tracker.track(event)
    }
}
