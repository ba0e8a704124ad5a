// Written from its caller (the phone description's LikesButtonAnalyticsTracker): the old-style events go to the app's analytics.
package ru.renritec.analytics.legacy

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.legacy.events.BaseAnalyticsEvent

class LegacyAnalyticsManager(private val analyticsManager: AnalyticsManager) {
    fun logEvent(event: BaseAnalyticsEvent) = analyticsManager.trackEvent(event)
}
