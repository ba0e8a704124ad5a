/*
 * Starts a worker and awaits its result through awaitResult, optionally switching to the
 * main-thread executor beforehand to move it to the foreground.
 */
package unnamed

import android.content.Context
import android.os.Build
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

private suspend fun WorkRunner.runWorker(
    worker: WorkerState,
    foregroundUpdater: ForegroundSetter
): Any? {
    val appContext: Context = this.appContext
    val workSpec = this.workSpec
    val taskExecutor = this.taskExecutor
    // Foreground has to be set up front on API levels below 31
    if (workSpec.needsForeground && Build.VERSION.SDK_INT < 31) {
        val mainThreadExecutor = taskExecutor.mainThreadExecutor
        // withContext suspends until moveToForeground returns, so startWork never begins before
        // that step.
        withContext(mainThreadExecutor.asCoroutineDispatcher()) {
            foregroundUpdater.moveToForeground(appContext, workSpec, worker)
        }
    }
    WorkLogger.get()
    val startWorkFuture = worker.startWork()
    return awaitResult(startWorkFuture, worker)
}
