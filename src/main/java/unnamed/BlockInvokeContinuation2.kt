package unnamed

import io.ktor.client.statement.HttpResponse as FlowValue2

/**
 * Invokes the callback block with the response.
 */
private class BlockInvokeContinuation2<T>(
    private val block: suspend (FlowValue2) -> T,
    private val response: FlowValue2,
) {
    /**
     * Suspends until block finishes. Exceptions from block reach the caller.
     */
    suspend fun run(): T = block(response)
}
