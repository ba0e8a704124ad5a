/*
 * Forwards only ReadyState values to the delegate and drops all others.
 */
package unnamed

class StateGatedForwarder(
    val delegate: FlowCollector2
) : FlowCollector2 {

    override suspend fun emit(value: Any) {
        if (value is ReadyState) {
            delegate.emit(value)
        }
    }

}
