/*
 * Wraps a NoArgAction that counts its runs in SynchronizedLazy; toString before the first read
 * gives the not-initialized text without running it, two reads run the initializer once, and
 * toString then shows the value.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SynchronizedLazyTest {

    @Test
    fun initializerRunsOnceOnFirstReadAndToStringDoesNotForceIt() {
        var runs = 0
        val lazy = SynchronizedLazy(NoArgAction { runs++; "value" })
        assertFalse(lazy.isInitialized())
        assertEquals("Lazy value not initialized yet.", lazy.toString())
        assertEquals(0, runs)
        assertEquals("value", lazy.value)
        assertEquals("value", lazy.value)
        assertEquals(1, runs)
        assertTrue(lazy.isInitialized())
        assertEquals("value", lazy.toString())
    }
}
