/*
 * Passes on to the upstream collector only values that are ValueItem instances and drops every
 * other value, including null.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class FilterFlowCollector(val upstream: FlowCollector<ValueItem<*>>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        (value as? ValueItem<*>)?.let { upstream.emit(it) }
    }
}
