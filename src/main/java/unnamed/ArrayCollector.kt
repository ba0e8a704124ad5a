package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that emits every element of the captured array, in order, to the collector.
 */
class ArrayCollector(val array: Array<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // An empty array completes without emitting anything; elements keep array order.
        for (element in array) {
            collector.emit(element)
        }
    }
}
