package analytics

import analyticsevents.AnalyticsEvent

/** Sends analytics events (written from the profile settings view model). */
fun interface AnalyticsManager2 {
    fun track(event: AnalyticsEvent)
}
