/*
 * For each incoming item, emits one processed result per config filter, in filter order; with no
 * filters it emits nothing.
 */
package unnamed

class PagedFlowCollector(val downstream: FlowCollector2, val config: ChannelFlowHolder) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        val item = value as FlowItem
        for (filter in config.filters) {
            downstream.emit(filter.process(item, config.sharedFlow))
        }
    }
}
