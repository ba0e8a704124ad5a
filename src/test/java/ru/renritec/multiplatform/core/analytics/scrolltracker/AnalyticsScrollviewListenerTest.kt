/*
 * Attaches AnalyticsScrollviewListener to a ScrollView laid out by hand, with an AnalyticsManager
 * whose only platform records events. It scrolls twice and checks the label, name and screen of
 * each tracked event.
 */
package ru.renritec.multiplatform.core.analytics.scrolltracker

import android.view.View
import android.widget.ScrollView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.core.platforms.AnalyticsPlatform

/** Scrolling a screen sends each depth it passes (25, 50, 75 percent) once, through the analytics manager. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsScrollviewListenerTest {

    /**
     * Keeps only trackEvent calls and ignores the other platform methods.
     */
    private class RecordingPlatform : AnalyticsPlatform {
        val events = mutableListOf<AnalyticsEvent>()
        override fun initPlatform() = Unit
        override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) { events += event }
        override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
    }

    @Test
    fun eachPassedDepthIsSentOnce() {
        val platform = RecordingPlatform()
        val context = RuntimeEnvironment.getApplication()
        val scrollView = ScrollView(context)
        val content = View(context)
        scrollView.addView(content)
        // A viewport 200 high over content 1000 high gives a scroll range of 800.
        scrollView.layout(0, 0, 100, 200)
        content.layout(0, 0, 100, 1000)
        scrollView.setOnScrollChangeListener(AnalyticsScrollviewListener(AnalyticsManager(listOf(platform)), "terms", scrollView))

        // One jump to 550 must report 25, 50 and 75 in order, so depths passed in a single scroll
        // are not skipped.
        scrollView.scrollTo(0, 550)
        // A further small scroll adds no event, because each depth is sent only once.
        scrollView.scrollTo(0, 560)

        assertEquals(listOf("25_percent", "50_percent", "75_percent"), platform.events.map { it.eventLabel })
        // The name is "content-scroll-" followed by the label, and the screen name is the one
        // passed to the listener.
        assertEquals("content-scroll-75_percent", platform.events.last().eventName)
        assertEquals("terms", platform.events.last().screenName)
    }
}
