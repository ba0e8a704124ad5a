/*
 * Checks ProfileAnalyticsTracker.logAutoplay against a hand-written IAnalyticsManager that records
 * only events passed to sendEvent(AnalyticsEvent, params). Turning autoplay off must produce
 * exactly one play_auto event whose additional params are an empty video_id and auto as 0.
 */
package ru.renritec.rutubecore.analytics.profile.profile

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.AEvent
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

/** The profile's autoplay switch goes to the old analytics manager as play_auto with the switch as 1/0. */
class ProfileAnalyticsTrackerTest {

    @Test
    fun autoplaySwitchIsSentAsPlayAutoWithItsAeValue() {
        val sent = mutableListOf<AnalyticsEvent>()
        val manager = object : IAnalyticsManager {
            // Only this overload records, so an event sent through another one would leave sent
            // empty and fail single().
            override fun sendEvent(event: AnalyticsEvent, params: MutableMap<String, String>) { sent += event }
            override fun sendEvent(eventName: String, from: String?, parameters: Map<String, String>?) = Unit
            override fun sendAEvent(event: AEvent) = Unit
            override fun logError(name: String, message: String?, throwable: Throwable?) = Unit
            override val installIdString = ""
            override val userIdString = ""
        }

        ProfileAnalyticsTracker(manager).logAutoplay(enabled = false)

        val event = sent.single()
        assertEquals("play_auto", event.name)
        // Comparing lists also checks order, so video_id must come before auto, and auto must be
        // the Int 0.
        assertEquals(listOf("video_id" to "", "auto" to 0), event.additionalParams.toList())
    }
}
