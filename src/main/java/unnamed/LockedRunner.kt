package unnamed

abstract class LockedRunner {
  val mutex: zr8 = as8.a()

  val job = o33.a()

  suspend fun runLocked() {
    if (job.d0() !is h86) return
    mutex.e()
    try {
      // The job state is checked again after locking, since it may change while waiting.
      if (job.d0() !is h86) return
      doRun()
      job.k0(Unit)
    } finally {
      mutex.g(null)
    }
  }

  abstract suspend fun doRun()
}
