/*
 * Combines an array of flows into arrays of their latest values, in the style of combine-latest.
 * Each flow is collected in its own coroutine in the given scope and sends index-tagged values
 * into a shared channel. The last collector to finish closes that channel, which ends the receive
 * loop. The loop drains the values available at each point and calls transform only after every
 * flow has emitted at least once.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class CombineLatestCollector(
    private val flows: Array<Flow<Any?>>,
    private val collector: FlowCollector<Any?>,
    private val arrayFactory: () -> Array<Any?>?,
    private val transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flowCount = flows.size

        // With no flows, the function returns without emitting anything.
        if (flowCount != 0) {
            val latest = arrayOfNulls<Any>(flowCount)
            latest.fill(Sentinels.UNINITIALIZED, 0, flowCount)

            // The buffer holds one pending value per flow, and the yield after each send lets the
            // other collectors interleave.
            val queue = Channel<kotlin.collections.IndexedValue<Any?>>(flowCount)
            val activeFlows = AtomicInteger(flowCount)

            for (index in 0 until flowCount) {
                scope.launch {
                    try {
                        flows[index].collect { value ->
                            queue.send(kotlin.collections.IndexedValue(index, value))
                            yield()
                        }
                    } finally {
                        if (activeFlows.decrementAndGet() == 0) queue.close()
                    }
                }
            }

            val processed = ByteArray(flowCount)
            var pendingCount = flowCount
            var iteration: Int = 1

            var received = queue.receiveCatching().getOrNull()

            while (received != null) {
                var item: kotlin.collections.IndexedValue<Any?> = received
                // consume available values until a flow repeats within this iteration
                while (true) {
                    val flowIndex = item.index
                    val oldValue = latest[flowIndex]
                    latest[flowIndex] = item.value

                    if (oldValue === Sentinels.UNINITIALIZED) {
                        pendingCount--
                    }

                    // The processed array remembers the last round number each flow was seen in,
                    // so no per-round reset is needed.
                    if (processed[flowIndex].toInt() == iteration) {
                        break
                    }

                    processed[flowIndex] = iteration.toByte()
                    item = queue.tryReceive().getOrNull() ?: break
                }

                if (pendingCount == 0) {
                    // If arrayFactory returns null, transform receives the live latest array,
                    // which later rounds keep overwriting. Otherwise it receives a copy.
                    val snapshot: Array<Any?>? = arrayFactory()

                    if (snapshot == null) {
                        transform.invoke(collector, latest)
                    } else {
                        latest.copyInto(snapshot)
                        transform.invoke(collector, snapshot)
                    }
                }

                // The counter is kept within byte range so that it compares equal to the values
                // stored in processed. For example, 127 becomes -128.
                iteration = (iteration + 1).toByte().toInt()

                received = queue.receiveCatching().getOrNull()
            }
        }
    }
}
