/*
 * Samples an upstream flow at a fixed period and emits the newest value seen since the previous
 * tick. One producer copies upstream into a conflated channel, and another sends a tick every
 * periodMillis. A select loop stores each received value in lastValue and, on a tick, emits it and
 * clears it. The loop stops once the upstream channel reports closed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.selects.select
import unnamed.Sentinels as SamplingSymbols

internal object PeriodicSampling {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun sample(
        scope: CoroutineScope,
        result: FlowCollector<Any?>,
        periodMillis: Long,
        thisSample: Flow<Any?>,
    ) {
        val values = scope.produce(capacity = Channel.CONFLATED) {
            thisSample.collect { send(it) }
        }
        // Null means nothing new since the last emission, so that tick emits nothing. For example,
        // values 1 and 2 arriving within one 100 ms period give a single emission of 2.
        var lastValue: Any? = null
        val timers = scope.produce(capacity = Channel.RENDEZVOUS) {
            while (true) {
                delay(periodMillis)
                send(Unit)
            }
        }

        // Runs until the upstream channel reports that it is closed.
        while (lastValue !== SamplingSymbols.DONE) {
            select<Unit> {
                values.onReceiveCatching { received ->
                    if (received.isClosed) {
                        timers.cancel()
                        lastValue = SamplingSymbols.DONE
                    } else {
                        lastValue = received.getOrNull()
                    }
                }
                timers.onReceive {
                    val value = lastValue ?: return@onReceive
                    lastValue = null
                    result.emit(value)
                }
            }
        }
    }
}
