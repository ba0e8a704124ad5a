/*
 * Re-emits each value's text to the delegate; a value that is not a ListItem throws
 * ClassCastException.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class DelegatingCollector(
    private val delegate: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        return delegate.emit(value = (value as ListItem).text)
    }
}
