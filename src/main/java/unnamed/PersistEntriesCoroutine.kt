/*
 * Hands the tracker's event and its collected map to the tracker's analytics resolve call.
 */
package unnamed

internal class PersistEntriesCoroutine(
    private val tracker: EventAnalyticsTracker,
) {
    suspend fun run() {
        tracker.analytics.resolve(
            tracker.event,
            tracker.collectMap(
                MapCollectLambda(tracker),
            ),
        )
    }
}
