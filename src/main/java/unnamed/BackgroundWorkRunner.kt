/*
 * Runs the worker's body on its worker context, turns the outcome into a WorkOutcome, and records
 * it inside a database transaction.
 */
package unnamed

import androidx.work.impl.WorkerStoppedException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

internal class BackgroundWorkRunner(private val owner: WorkerExecution) {
    suspend operator fun invoke(): Any {
        val outcome: WorkOutcome = try {
            withContext(owner.workerContext, StateWaitCoroutine(owner, null))
        } catch (e: WorkerStoppedException) {
            WorkStopped(e.reason)
        } catch (e: CancellationException) {
            WorkFailed()
        } catch (e: Throwable) {
            WorkLogger.get()
            WorkFailed()
        }

        return owner.database.runInTransaction(MultiTaskCallable(outcome, owner, 4.toByte()))
    }
}
