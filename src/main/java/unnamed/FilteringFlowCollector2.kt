/*
 * Forwards only ContentItem values to the delegate, silently dropping all others.
 */
package unnamed

class FilteringFlowCollector2(val delegate: FlowCollector2<Any>) : FlowCollector2<Any> {
    override suspend fun collect(value: Any) {
        if (value is ContentItem) {
            delegate.collect(value)
        }
    }
}
