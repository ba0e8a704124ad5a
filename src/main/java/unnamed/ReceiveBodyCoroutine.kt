/*
 * Copies the whole body into scope.context, then rethrows the close cause the body recorded. A
 * failure in either step cancels the response and then propagates.
 */
package unnamed

import io.ktor.client.statement.HttpResponse as FlowValue2
import kotlinx.coroutines.CancellationException

class ReceiveBodyCoroutine(
    private val body: SplitInput,
    private val response: FlowValue2
) {

    suspend fun receive(scope: ReceiveScope) {
        // A CancellationException is caught first and passed to the response unchanged. Any other
        // error is wrapped as Receive failed.
        try {
            body.copyTo(scope.context, Long.MAX_VALUE)
        } catch (cause: CancellationException) {
            response.cancel(cause)

            throw cause
        } catch (cause: Throwable) {
            response.cancel(CancellationException("Receive failed", cause))

            throw cause
        }

        // Checks for a close cause even when the copy returned normally.
        try {
            val cause = body.closedCause

            cause?.let { throw it }
        } catch (cause: CancellationException) {
            response.cancel(cause)

            throw cause
        } catch (cause: Throwable) {
            response.cancel(CancellationException("Receive failed", cause))

            throw cause
        }
    }
}
