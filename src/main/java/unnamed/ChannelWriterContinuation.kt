/*
 * Runs a writer block against a ByteWriteChannel inside a supervisor job tied to the caller's job.
 * The channel is closed with the failure or cancellation cause, and a final flush and close is
 * always attempted.
 */
package unnamed

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.close
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job

@OptIn(InternalCoroutinesApi::class)
suspend fun CoroutineScope.writeToChannel(
    action: suspend WriterScope.() -> Unit,
    destination: ByteWriteChannel
) {
    // Child of the caller's job, so cancelling the caller also cancels coroutines launched by the
    // writer block.
    val supervisor = SupervisorJob(coroutineContext.job)
    try {
        val scope = WriterScope(destination, coroutineContext + supervisor)
        scope.action()
        supervisor.complete()
        if (coroutineContext.job.isCancelled) {
            destination.close(coroutineContext.job.getCancellationException())
        }
    } catch (ex: Throwable) {
        supervisor.cancel(CancellationException("Exception thrown while writing to channel", ex))
        destination.close(ex)
    } finally {
        supervisor.join()
        // Failures while flushing are ignored
        runCatching { destination.flushAndClose() }
    }
}
