/*
 * Passes on only CheckedValue instances and silently drops every other value.
 */
package unnamed

class CheckedForwarder(private val next: FlowCollector2) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        if (value is CheckedValue) {
            next.emit(value)
        }
    }
}
