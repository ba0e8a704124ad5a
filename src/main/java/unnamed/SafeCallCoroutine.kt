/*
 * Wraps the repository's code fetch in an EventParam flagged true; on any failure, it wraps the
 * error with a fallback code instead.
 */
package unnamed

internal class SafeCallCoroutine(
    private val repository: RemoteRepository
) {
    suspend operator fun invoke() = EventParam(
        try {
            repository.fetchCode(true)
        } catch (e: Throwable) {
            val eventSender = repository.getFallbackSource()
            CodedItem(e, eventSender.resolveFallbackCode())
        },
        true,
    )
}
