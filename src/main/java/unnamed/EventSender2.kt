/*
 * Sends the held parameters through the tracker's configured client, under the configured event
 * name.
 */
package unnamed

/** 이벤트 파라미터를 전송하고, 실패는 무시한다. */
class EventSender2(
    private val tracker: EventTracker,
    val eventParameters: Map<String, String>,
) {
    suspend operator fun invoke() {
        // Any Throwable from the send, including a failed cast, is caught here and discarded.
        try {
            invokeSuspend(eventParameters)
        } catch (_: Throwable) {
        }
    }

    private suspend fun invokeSuspend(eventParameters: Map<String, String>) {
        val config = this.tracker.config
        val provider = config.client.value as EventClient
        provider.send(config.eventName.value as String, eventParameters)
    }
}
