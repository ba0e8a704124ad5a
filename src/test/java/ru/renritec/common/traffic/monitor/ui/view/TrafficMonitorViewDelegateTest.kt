/*
 * Checks that trafficMonitorViewDelegate adds its widget to an activity once when enabled and not
 * at all when disabled. It also checks that the delegate passes the totals and entries of a
 * TrafficMonitorData flow to TrafficMonitorViewDataHolder.Delegate. Widgets are counted by id over
 * the whole decor view tree. The data reaches the holder asynchronously, so the test polls for up
 * to 10 s while idling the main looper.
 */
package ru.renritec.common.traffic.monitor.ui.view

import android.view.View
import androidx.activity.ComponentActivity
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.renritec.common.traffic.monitor.store.TrafficContentType
import ru.renritec.common.traffic.monitor.store.TrafficMonitorData
import ru.renritec.common.trafficmonitor.ui.R

/** The traffic monitor widget: added once to an activity when enabled, and fed the traffic totals. */
@RunWith(RobolectricTestRunner::class)
class TrafficMonitorViewDelegateTest {

    private fun activity() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Counts every view with the widget id, so a second copy shows up as 2, where findViewById
     * would return only the first.
     */
    private fun widgets(activity: ComponentActivity): Int {
        var count = 0
        fun walk(view: View) {
            if (view.id == R.id.traffic_monitor_widget) count++
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return count
    }

    @Test
    fun addsOneWidgetAndShowsTheTraffic() {
        // The 700 of this entry is expected back as the single point's incomingBytes.
        val entry = TrafficMonitorData.Entry("GET", "http://127.0.0.1/api/", 100, 700, TrafficContentType("application", "json", "application/json"), 1_000L)
        // Totals of 1500 bytes in and 300 bytes out, which the holder must show unchanged.
        val data = MutableStateFlow(TrafficMonitorData(1_500, 300, persistentListOf(entry)))
        val delegate = trafficMonitorViewDelegate(isWidgetEnabled = { true }, trafficMonitorData = { data })
        val activity = activity()

        delegate.onCreate(activity, TrafficMonitorWidgetType.DRAGGABLE)
        // A second onCreate on the same activity; the count of 1 below shows the widget is not
        // added twice.
        delegate.onCreate(activity, TrafficMonitorWidgetType.DRAGGABLE)
        val deadline = System.currentTimeMillis() + 10_000
        // Ends as soon as inBytes reads 1500 or after 10 s, whichever comes first; the assertions
        // then report any value that never arrived.
        while (TrafficMonitorViewDataHolder.Delegate.inBytes != 1_500L && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertEquals(1, widgets(activity))
        // The DRAGGABLE type must produce a DraggableTrafficMonitorView.
        assertTrue(activity.findViewById<View>(R.id.traffic_monitor_widget) is DraggableTrafficMonitorView)
        assertEquals(1_500L, TrafficMonitorViewDataHolder.Delegate.inBytes)
        assertEquals(300L, TrafficMonitorViewDataHolder.Delegate.outBytes)
        assertEquals(700L, TrafficMonitorViewDataHolder.Delegate.points.single().incomingBytes)
    }

    @Test
    fun addsNothingWhenDisabled() {
        val delegate = trafficMonitorViewDelegate(isWidgetEnabled = { false }, trafficMonitorData = { MutableStateFlow(TrafficMonitorData(0, 0, persistentListOf())) })
        val activity = activity()

        // With isWidgetEnabled returning false, no view with the widget id may exist afterwards.
        delegate.onCreate(activity, TrafficMonitorWidgetType.FOCUSABLE)

        assertNull(activity.findViewById<View>(R.id.traffic_monitor_widget))
    }
}
