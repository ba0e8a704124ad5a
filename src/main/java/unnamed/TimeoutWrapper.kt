/*
 * Runs block under a timeout and wraps its value or its error in a Result.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeout

class TimeoutWrapper(private val timeoutMs: Long, private val block: suspend () -> Any?) {
    suspend operator fun invoke(): Result<Any?> {
        return try {
            Result.success(
                withTimeout(timeoutMs) {
                    block()
                }
            )
        } catch (cause: CancellationException) {
            // When the timeout expires, TimeoutCancellationException is raised. It is a
            // CancellationException, so it is rethrown here rather than returned as a failure.
            throw cause
        } catch (cause: Throwable) {
            Result.failure(cause)
        }
    }
}
