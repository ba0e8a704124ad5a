/*
 * Collects by calling FlowFailures.fail() for every emitted value, passing nothing further
 * downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ReportingCollector(
    collector: FlowCollector<Any>,
    resources: ContentResources
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        FlowFailures.fail()
    }
}
