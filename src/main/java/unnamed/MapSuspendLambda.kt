/*
 * Suspend wrapper that hands each map it receives to the analytics tracker.
 */
package unnamed

class MapSuspendLambda(
    private val tracker: AnalyticsEventTracker
) {

    suspend fun invokeSuspend(map: Map<*, *>) {
        tracker.track(map)
    }
}
