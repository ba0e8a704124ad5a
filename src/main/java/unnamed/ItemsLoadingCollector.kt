/*
 * Forwards a collector and a communication list to the queue handler's showCommunications.
 */
package unnamed

internal class ItemsLoadingCollector(
    private val handler: CommunicationQueueHandler,
) {
    suspend operator fun invoke(collector: FlowCollector2, data: List<CommunicationEvent2>) {
        handler.showCommunications(collector, data)
    }
}
