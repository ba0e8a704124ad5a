/*
 * Walks the tracker's event queue and, for each queued event for which findFlagAwareness returns
 * non-null, reports the same fixed event name and parameters to AppMetrica.
 */
package unnamed

import io.appmetrica.analytics.AppMetrica

class EventReportingJob(
    private val tracker: AnalyticsTracker2,
    private val eventName: String,
    private val parameters: Map<String, String>
) {
    fun run() {
        for (event in tracker.eventQueue) {
            tracker.findFlagAwareness(event) ?: continue
            AppMetrica.reportEvent(eventName, parameters)
        }
    }
}
