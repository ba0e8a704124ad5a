package unnamed

import kotlinx.coroutines.CoroutineScope

class ResponseTimeoutCoroutine(
    private val responseHandler: suspend (ObservedResponse) -> Unit,
    private val sideResponse: ObservedResponse,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Failures of the handler and of draining the body are ignored on purpose.
        runCatching { responseHandler(sideResponse) }
        // Runs even when the handler failed, because the first runCatching swallows its exception.
        runCatching { sideResponse.content.drain(Long.MAX_VALUE) }
    }
}
