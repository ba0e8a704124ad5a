/*
 * Forwards the given event data map to the tracker's sendEvent.
 */
package unnamed

suspend fun AnalyticsEventTracker2.mapUploadContinuation(
    eventData: Map<String, Any>,
) {
    sendEvent(eventData)
}
