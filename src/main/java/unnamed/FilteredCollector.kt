/*
 * Forwards every LoadResult to the delegate except LoadResultFiltered values, which are dropped
 * without emitting.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredCollector(private val delegate: FlowCollector<LoadResult>) : FlowCollector<LoadResult> {
    override suspend fun emit(value: LoadResult) {
        if (value !is LoadResultFiltered) {
            delegate.emit(value)
        }
    }
}
