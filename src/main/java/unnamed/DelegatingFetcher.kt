/*
 * Adapts a collector of QueryState into one of plain values by forwarding each state's data
 * upstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class DelegatingFetcher<T>(
    val upstream: FlowCollector<T>,
) : FlowCollector<QueryState<T>> {
    override suspend fun emit(value: QueryState<T>) {
        val data = value.data
        upstream.emit(data)
    }
}
