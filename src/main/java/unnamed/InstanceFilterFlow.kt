/*
 * Passes on only values that are Level3Shape, dropping everything else, null included.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class InstanceFilterFlow(

    val upstream: FlowCollector<Level3Shape>

) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        if (value is Level3Shape) {

            upstream.emit(value)

        }

    }

}
