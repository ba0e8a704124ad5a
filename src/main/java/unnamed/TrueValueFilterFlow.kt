/*
 * A collector that forwards only true values to the wrapped collector, dropping false and null.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class TrueValueFilterFlow(
    private val upstream: FlowCollector<Boolean?>,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value == true) upstream.emit(value)
    }
}
