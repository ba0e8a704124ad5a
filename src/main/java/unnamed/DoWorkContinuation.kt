/*
 * Exposes the worker's doWork as a suspend extension and returns its result.
 */
package unnamed

import androidx.work.CoroutineWorker

suspend fun CoroutineWorker.runWork() = doWork()
