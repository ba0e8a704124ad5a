package unnamed

// Combines the current traffic counters with each content request and forwards the result.
class ContentTrackRequestMapper(
    val next: ValueCollector,
    val resources: ContentResources
) : ValueCollector {

    /**
     * Counters are read on each emit, so every request carries current values.
     */
    override suspend fun emit(value: Any?) {
        val counters = resources.trafficCounters
        val request = value as ContentRequest
        next.emit(ContentTrackRequest(counters.incomingBytesCounter, counters.outcomingBytesCounter, request))
    }
}
