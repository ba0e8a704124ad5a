/*
 * Emits the same stat object iterations times, waiting n1 before the first emission and n2 before
 * each later one; for example, 3 iterations wait n1, n2, n2. Zero iterations emit nothing.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PollingLoop3(stat: Stat) : SuspendableRunner(stat) {
    override suspend fun process(
        fl: FlowCollector<Stat>,
        iterations: Long,
        n1: Long,
        n2: Long
    ) {
        for (i in 0..<iterations) {
            val cur = when (i) {
                0L -> {
                    n1
                }
                else -> {
                    n2
                }
            }

            delay(cur)
            fl.emit(stat)

            // There is no await after the last emission, so the loop ends instead of pausing.
            if (!running.get() && i != iterations - 1) {
                await()
            }
        }
    }
}
