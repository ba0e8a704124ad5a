package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * A Flow Collector that emits every element of each incoming flow to the given [delegate]
 * Collector, one flow after another.
 *
 * @property delegate The FlowCollector to which the elements are sent.
 */
public class ChunkCollector(
    public val delegate: FlowCollector<Any?>,
) : FlowCollector<Flow<Any?>> {

    /**
     * Emits all elements of the incoming flow to the delegate Collector.
     *
     * @param value The incoming flow value.
     */
    public override suspend fun emit(value: Flow<Any?>) {
        // emitAll collects the whole inner flow before emit returns. Inner flows are therefore
        // delivered in order, never interleaved.
        delegate.emitAll(value)
    }
}
