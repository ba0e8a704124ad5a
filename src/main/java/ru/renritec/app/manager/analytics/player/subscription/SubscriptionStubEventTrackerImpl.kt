/*
 * Turns each display of a subscription QR code into an analytics event and passes it to
 * AnalyticsManager. The event is an inner class so it can read the current screen name from the
 * shared screen holder.
 */
package ru.renritec.app.manager.analytics.player.subscription

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder

@Suppress("ClassName", "PropertyName")
class SubscriptionStubEventTrackerImpl(
    private val analyticsManager: AnalyticsManager,
    private val screenHolder: AnalyticsScreenHolder,
) : SubscriptionStubEventTracker {
    override fun onSubscriptionQrShowed(subscriptionTitle: String?) =
        analyticsManager.trackEvent(SubscriptionQrShowedEvent(subscriptionTitle))

    /**
     * The screen name is read when the event is built, so it matches the screen at the time of the
     * call. A null title gives a null eventContext.
     */
    inner class SubscriptionQrShowedEvent(
        subscriptionName: String?,
    ) : AnalyticsEvent(
        eventAction = "element_show",
        eventGroup = "event",
        eventCategory = "purchase",
        eventLabel = "qr_code",
        eventContext = subscriptionName,
        screenName = screenHolder.getCurrentScreenName()
    )
}
