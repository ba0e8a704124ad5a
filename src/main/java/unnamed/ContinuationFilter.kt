/*
 * Maps each upstream value to true only when it is a MatchedState; values that are not a
 * SourceState, null included, throw.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ContinuationFilter(private val delegate: FlowCollector<Boolean>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        delegate.emit((value as SourceState) is MatchedState)
    }
}
