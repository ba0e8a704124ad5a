/*
 * Runs a suspending block and routes its outcome into a CompletionHolder: a result completes it,
 * any other Throwable fails it, and cancellation only marks it done.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class CancellableCompleter(
    private val block: suspend CoroutineScope.() -> Any?,
    private val completer: CompletionHolder
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            completer.complete(block.invoke(scope))
        } catch (cancellation: CancellationException) {
            completer.done = true
            val future = completer.job
            // The job, handle and continuation are cleared only if cancelling the job's delegate
            // succeeds; otherwise they stay set.
            if (future != null && future.delegate.cancel(true)) {
                completer.job = null
                completer.handle = null
                completer.continuation = null
            }
        } catch (cause: Throwable) {
            completer.fail(cause)
        }
    }
}
