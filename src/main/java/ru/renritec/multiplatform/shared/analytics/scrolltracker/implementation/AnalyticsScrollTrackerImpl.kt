package ru.renritec.multiplatform.shared.analytics.scrolltracker.implementation

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.AnalyticsScrollTracker
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent

/**
 * Builds an AnalyticsScrollTracker bound to one manager and one screen name. Each track call turns
 * the milestone into an event through AnalyticsScrollEventFactoryImpl and sends it with
 * trackEvent.
 */
fun AnalyticsScrollTracker(
    tracker: AnalyticsManager,
    screenName: String
): AnalyticsScrollTracker {
    return object : AnalyticsScrollTracker {
        /**
         * The event factory is created on the first track call and is then reused for the life of
         * this tracker.
         */
        private val factory: AnalyticsScrollEventFactoryImpl by lazy {
            AnalyticsScrollEventFactoryImpl()
        }

        override fun track(scrolledPercent: ScrolledPercent) {
            val event: AnalyticsEvent = factory.create(screenName, scrolledPercent)
            tracker.trackEvent(event)
        }
    }
}
