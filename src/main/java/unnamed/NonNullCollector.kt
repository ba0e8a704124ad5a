/*
 * Drops null values and passes every non-null value unchanged to the downstream collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class NonNullCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        if (value != null) {
            downstream.emit(value)
        }
    }
}
