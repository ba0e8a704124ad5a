/*
 * Runs PeriodicTicker with a collector that counts emissions and cancels the launched coroutine on
 * the third one; the count staying at 3 shows nothing is emitted after cancellation, and a
 * 30-second timeout bounds the join.
 */
package unnamed

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class PeriodicTickerTest {

    @Test
    fun ticksEveryPeriodUntilItsCollectorIsCancelled() = runBlocking {
        var ticks = 0
        val job = launch {
            PeriodicTicker(0L, 10L).run(object : FlowCollector2 {
                override suspend fun emit(value: Any?) {
                    ticks++
                    if (ticks == 3) this@launch.cancel()
                }
            })
        }
        withTimeout(30_000L) { job.join() }
        assertEquals(3, ticks)
    }
}
