/*
 * Casts each upstream value to ItemState2 and forwards only its items list downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ListFlowCollector(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val list = (value as ItemState2).items
        downstream.emit(list)
    }
}
