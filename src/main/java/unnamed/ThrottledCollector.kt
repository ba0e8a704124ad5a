/*
 * Sends source values to the collector through ThrottleStep, which gets the period and a
 * per-collection timestamp that starts at zero.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThrottledCollector<T>(
    private val source: Flow<T>,
    private val period: Long
) {
    suspend operator fun invoke(
        collector: FlowCollector<T>
    ) {
        val lastEmissionTimestamp = Ref.LongRef()

        source.collect(ThrottleStep(lastEmissionTimestamp, period, collector))
    }
}
