/*
 * Runs doRun until it completes once per instance, letting concurrent callers through one at a
 * time under a mutex. The job records that success.
 */
package unnamed

abstract class LockedRunner {
  val mutex: kotlinx.coroutines.sync.Mutex = kotlinx.coroutines.sync.Mutex()

  val job = kotlinx.coroutines.CompletableDeferred<Unit>()

  suspend fun runLocked() {
    if (job.isCompleted) return
    mutex.lock()
    try {
      // Checked again under the lock because another caller may have finished doRun while this one
      // was waiting.
      if (job.isCompleted) return
      doRun()
      // Reached only if doRun returns normally, so a throwing run leaves the job open and a later
      // call tries again.
      job.complete(Unit)
    } finally {
      mutex.unlock()
    }
  }

  abstract suspend fun doRun()
}
