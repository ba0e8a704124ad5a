/*
 * Builds an AnalyticsScrollTracker bound to one screen name and analytics manager; each track call
 * turns a milestone into an event through the factory and sends it to the manager.
 */
package ru.renritec.multiplatform.core.analytics.scrolltracker.implementation

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.core.analytics.scrolltracker.interfaces.AnalyticsScrollTracker
import ru.renritec.multiplatform.core.analytics.scrolltracker.interfaces.ScrolledPercent

fun AnalyticsScrollTracker(
    tracker: AnalyticsManager,
    screenName: String,
): AnalyticsScrollTracker {
    return object : AnalyticsScrollTracker {

        /**
         * The factory is created on the first track call and reused afterward.
         */
        private val factory by lazy { AnalyticsScrollEventFactoryImpl() }

        override fun track(scrolledPercent: ScrolledPercent) {
            val event = factory.create(
                screenName = screenName,
                scrolledPercent = scrolledPercent,
            )
            tracker.trackEvent(event)
        }
    }
}
