/*
 * Checks that ReportEventTrackerImpl, when the legal-entity report form is shown, records that
 * screen in AnalyticsScreenHolder and sends one pageview through AnalyticsManager to each of two
 * recording platforms. The manager takes its default parameters from an attached
 * DefaultParamsProvider. Each platform must have been initialised and must receive only the
 * parameters whose value is not null.
 */
package ru.renritec.app.manager.analytics.report

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.analytics.core.data.DefaultParamsProvider
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder

/** A report-form pageview goes through the analytics manager to every platform, with the common parameters that have a value. */
class ReportEventTrackerImplTest {

    /**
     * Records whether initPlatform ran, plus every tracked event with its default parameters
     * copied into a list so the arrays can be compared by value.
     */
    private class RecordingPlatform : AnalyticsPlatform {
        var initialised = false
        val events = mutableListOf<Pair<AnalyticsEvent, List<Pair<String, String>>>>()
        override fun initPlatform() { initialised = true }
        override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) {
            events += event to defaultParams.toList()
        }
        override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
    }

    @Test
    fun pageviewReachesEveryPlatformWithTheCommonParameters() {
        val platforms = listOf(RecordingPlatform(), RecordingPlatform())
        val manager = AnalyticsManager(platforms)
        // Both getters give the same pairs, one with a value and one null; the assertions don't
        // show which of them the manager reads.
        manager.attachDefaultParamsProvider(object : DefaultParamsProvider {
            override fun getCommonParameters(): Map<String, String?> = mapOf("cid" to "7", "user_id" to null)
            override fun getCommonParametersAsArray(): Array<Pair<String, String?>> = arrayOf("cid" to "7", "user_id" to null)
        })
        // The holder starts with no screen.
        val screens = AnalyticsScreenHolder()

        ReportEventTrackerImpl(screens, manager).onLegalEntityScreenShown()

        // The holder's current screen was set by the tracker itself.
        assertEquals(AnalyticsScreen.ReportForm.LegalEntity, screens.currentScreen)
        platforms.forEach { platform ->
            assertEquals(true, platform.initialised)
            val (event, params) = platform.events.single()
            assertEquals("pageview", event.eventName)
            assertEquals(AnalyticsScreen.ReportForm.LegalEntity.screenName, event.screenName)
            // The user id has no value (nobody signed in), so it is not sent.
            assertEquals(listOf("cid" to "7"), params)
        }
    }
}
