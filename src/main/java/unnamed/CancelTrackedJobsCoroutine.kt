package unnamed

/**
 * Stops tracking and cancels every tracked job while holding the command's mutex.
 */
internal suspend fun AsyncCoroutineCommand.cancelTrackedJobs() {
    val state = this.state
    this.stopTracking()
    val mutex = this.mutex
    mutex.lock()

    try {
        for (job in this.trackedJobs) {
            job.cancel(null)
        }
    } finally {
        // Released in finally, so a throwing cancel never leaves the mutex held.
        mutex.unlock(null)
    }
}
