/*
 * Suspends to send the single stored event into the queue.
 */
package unnamed

class EventEmitContinuation<T : Any>(
    private val eventQueue: EventQueue<T>,
    private val event: T
) {
    suspend operator fun invoke() {
        eventQueue.send(event)
    }
}
