/*
 * Forwards only Payload values to the next collector and drops anything else.
 */
package unnamed

class TypeCheckForwarder(private val next: FlowCollector2) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        if (value is Payload) {
            next.emit(value)
        }
    }
}
