/*
 * Forwards an Event only when it is a PrimaryEvent or SecondaryEvent; a non-Event value makes the
 * cast throw.
 */
package unnamed

class ConditionalForwarder2(private val next: FlowCollector2) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        val event = value as Event

        if (event is PrimaryEvent || event is SecondaryEvent) {
            next.emit(event)
        }
    }
}
