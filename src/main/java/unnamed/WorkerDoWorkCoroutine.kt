/*
 * Exposes ConstraintTrackingWorker's doWork as a suspend call that returns its result.
 */
package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker

class WorkerDoWorkCoroutine(
    private val worker: ConstraintTrackingWorker,
) {
    suspend fun doWork() = worker.doWork()
}
