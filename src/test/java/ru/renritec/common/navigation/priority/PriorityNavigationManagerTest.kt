/*
 * Drives one PriorityNavigationManager against a real Robolectric activity, with a callback per
 * request that records which screen ran. The first request runs while the activity is resumed. The
 * second is made after pause and stop, so it stays in the manager's queue and its callback does
 * not run. After restart and resume, unregisterFragment on an unconfined scope lets the queued
 * request run, so the assertions right after it see both screens.
 */
package ru.renritec.common.navigation.priority

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A screen the root activity asks for while it is stopped waits, and is shown once the activity is back and a fragment goes. */
@RunWith(RobolectricTestRunner::class)
class PriorityNavigationManagerTest {

    @Test
    fun aScreenAskedForWhileStoppedIsShownAfterTheActivityReturns() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragmentManager = controller.get().supportFragmentManager
        val manager = PriorityNavigationManager()
        val shown = mutableListOf<String>()
        val first = Fragment()
        val second = Fragment()

        manager.show(first, fragmentManager) { shown += "first" }
        // Stopping the activity here is what makes the next request wait instead of running.
        controller.pause().stop()
        manager.show(second, fragmentManager) { shown += "second" }
        assertEquals(listOf("first"), shown)

        controller.restart().resume()
        manager.unregisterFragment(CoroutineScope(Dispatchers.Unconfined))

        assertEquals(listOf("first", "second"), shown)
        assertEquals(listOf(first, second), manager.shownFragments)
        // An empty queue shows the held request was taken out when it ran, not left to run a
        // second time.
        assertEquals(0, manager.queue.size)
    }
}
