/*
 * Checks that MainThreadExecutor queues its tasks on the main looper in submission order, and how
 * MinMaxTracker clamps values between its bounds.
 */
package unnamed

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseLayerTest {

    @Test
    fun mainThreadExecutorQueuesOnTheMainLooperInOrder() {
        val ran = mutableListOf<Int>()
        val executor = MainThreadExecutor(0)
        executor.execute { ran += 1 }
        executor.execute { ran += 2 }
        // Nothing runs until the looper is idled, so execute posts the task instead of running it
        // on the calling thread.
        assertTrue("queued, not run inline", ran.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // The tasks run in the order of the execute calls.
        assertEquals(listOf(1, 2), ran)
    }

    @Test
    fun minMaxTrackerClampsToBoundsAndLeavesUnsetBoundsOpen() {
        val bounded = MinMaxTracker(10, 5, 3, 12)
        // With this tracker, 2 clamps up to 3 and 11 up to 12, while 7 passes through unchanged.
        assertEquals(3, bounded.clamp(2))
        assertEquals(12, bounded.clamp(11))
        assertEquals(7, bounded.clamp(7))
        val unset = MinMaxTracker(2.toByte())
        // A tracker built from a single Byte leaves a value near Int.MIN_VALUE unchanged.
        assertEquals(Int.MIN_VALUE + 1, unset.clamp(Int.MIN_VALUE + 1))
        assertTrue(MinMaxTracker(7, 5, 0, 0).hasGap(1))
    }
}
