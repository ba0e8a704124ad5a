/*
 * Checks that SubscriptionStubEventTrackerImpl sends one QR-shown event through AnalyticsManager
 * to a recording platform, with the subscription as the event context and the screen taken from
 * AnalyticsScreenHolder at send time.
 */
package ru.renritec.app.manager.analytics.player.subscription

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder

/** The subscription stub's QR event reaches the platforms with the subscription as its context and the player screen. */
class SubscriptionStubEventTrackerImplTest {

    @Test
    fun qrShownEventCarriesTheSubscriptionAndTheCurrentScreen() {
        val events = mutableListOf<AnalyticsEvent>()
        val platform = object : AnalyticsPlatform {
            override fun initPlatform() = Unit
            override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) { events += event }
            override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
        }
        // A video player screen for id "abc", whose screen name is "/video/abc".
        val screens = AnalyticsScreenHolder().apply { setScreen(AnalyticsScreen.Player.Video("abc")) }

        // "premium" is passed as the subscription and comes back as the event context.
        SubscriptionStubEventTrackerImpl(AnalyticsManager(listOf(platform)), screens).onSubscriptionQrShowed("premium")

        val event = events.single()
        assertEquals("purchase-element_show-qr_code", event.eventName)
        assertEquals("event", event.eventGroup)
        assertEquals("premium", event.eventContext)
        assertEquals("/video/abc", event.screenName)
    }
}
