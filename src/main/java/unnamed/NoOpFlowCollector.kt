/*
 * On emit, asserts the value is non-null, then calls Preconditions.throwClassCast; nothing is
 * emitted downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class NoOpFlowCollector(
    downstream: FlowCollector<Any?>, resources: ContentResources,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value!!
        Preconditions.throwClassCast()
    }
}
