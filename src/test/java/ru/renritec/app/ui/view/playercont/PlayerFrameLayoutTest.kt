/*
 * Feeds hand-made touch sequences to PlayerFrameLayout and records, in order, which DragListener
 * callbacks fire.
 */
package ru.renritec.app.ui.view.playercont

import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerFrameLayoutTest {

    private val calls = mutableListOf<String>()
    private val listener = object : DragListener {
        // Returns true, accepting each drag start.
        override fun onDragStart(info: DragInfo): Boolean { calls += "start"; return true }
        override fun onDrag(info: DragInfo) { calls += "drag" }
        override fun onDropped(info: DragInfo) { calls += "dropped" }
        override fun onClickWhileChildrensDisabled() { calls += "click" }
    }

    /**
     * Builds one event stamped now for both down time and event time, with no meta state,
     * dispatches it and recycles it back to the event pool.
     */
    private fun PlayerFrameLayout.touch(action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        val ev = MotionEvent.obtain(t, t, action, x, y, 0)
        dispatchTouchEvent(ev)
        ev.recycle()
    }

    @Test
    fun moveBeyondThresholdIsADragAndEndsDropped() {
        val layout = PlayerFrameLayout(RuntimeEnvironment.getApplication())
        layout.setDragListener(listener)
        layout.touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        // A 190 px vertical move, expected to count as a drag.
        layout.touch(MotionEvent.ACTION_MOVE, 10f, 200f)
        layout.touch(MotionEvent.ACTION_UP, 10f, 200f)
        assertEquals(listOf("start", "drag", "dropped"), calls)
    }

    @Test
    fun tapWithChildrenDisabledIsReportedAsClick() {
        val layout = PlayerFrameLayout(RuntimeEnvironment.getApplication())
        layout.setDragListener(listener)
        layout.disableChildrenTouchEvent = true
        layout.touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        // A move of 2 px across and 1 px down counts as a tap; with child touches disabled it is
        // reported only as a click, with no drag callbacks.
        layout.touch(MotionEvent.ACTION_UP, 12f, 11f)
        assertEquals(listOf("click"), calls)
    }
}
