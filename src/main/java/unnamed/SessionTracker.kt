package unnamed

import java.util.Timer

/**
 * The app's foreground session: MainActivity starts it on start and ends it on stop, and pings it
 * every five minutes while it runs. Also handed on to the ad SDK at start.
 */
open class SessionTracker {
    var timer: Timer? = null
    var tickCount: Long = 0L
    var sessionStartMillis: Long = 0L

    /** The events sent so far, in order, with their parameters. */
    val events = mutableListOf<Pair<AnalyticsEvent, Map<AnalyticsParam, Any>>>()

    open fun track(event: AnalyticsEvent, params: Map<AnalyticsParam, Any>) {
        synchronized(events) { events.add(event to params) }
    }
}
