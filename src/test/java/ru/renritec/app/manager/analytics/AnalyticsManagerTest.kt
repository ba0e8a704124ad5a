/*
 * Checks AnalyticsManager's sending by reading the events recorded in FlurryAgent.loggedEvents,
 * which is cleared before each test so each test sees only its own events.
 */
package ru.renritec.app.manager.analytics

import com.flurry.android.FlurryAgent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Flurry gets an event's parameters in chunks of at most ten; a disabled manager sends nothing. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest {

    @Before
    fun clear() = FlurryAgent.loggedEvents.clear()

    @Test
    fun manyParametersAreSplitIntoNumberedEvents() {
        val manager = AnalyticsManager(RuntimeEnvironment.getApplication(), true)
        // Keys p01 to p22. With the event's "From" parameter that makes 23, sent as chunks of 10,
        // 10 and 3 under "open", "open1" and "open2", and "From" lands in the first chunk.
        val params = (1..22).associate { "p%02d".format(it) to "v$it" }

        manager.sendEvent(AEvent("open", from = "tv", parameters = params), timed = true)

        assertEquals(listOf("open", "open1", "open2"), FlurryAgent.loggedEvents.map { it.name })
        assertEquals(listOf(10, 10, 3), FlurryAgent.loggedEvents.map { it.parameters!!.size })
        assertEquals("tv", FlurryAgent.loggedEvents[0].parameters!!["From"])
    }

    @Test
    fun disabledManagerSendsNothing() {
        // The false argument disables the manager, so nothing reaches Flurry.
        AnalyticsManager(RuntimeEnvironment.getApplication(), false).sendEvent(AEvent("open", from = "tv"))

        assertEquals(0, FlurryAgent.loggedEvents.size)
    }
}
