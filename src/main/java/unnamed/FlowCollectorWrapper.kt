/*
 * Narrows an untyped flow collector to ResourceItem values, dropping null and any value of another
 * type.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorWrapper(
    val delegate: FlowCollector<ResourceItem>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val resource = value as? ResourceItem ?: return
        delegate.emit(resource)
    }
}
