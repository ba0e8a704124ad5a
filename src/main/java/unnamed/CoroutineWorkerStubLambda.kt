/*
 * Invoking this with any scope always throws IllegalStateException with the message "Not
 * implemented".
 */
package unnamed

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

internal class CoroutineWorkerStubLambda(private val worker: CoroutineWorker) {
    suspend operator fun invoke(scope: CoroutineScope) {
        throw IllegalStateException("Not implemented")
    }
}
