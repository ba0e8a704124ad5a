package unnamed

class AwaitStopJob(private val stopTimeoutJob: Resolvable) {

    /**
     * A non-null result wins and cancels the timeout job; null waits for its result.
     */
    suspend fun await(result: ServiceResultStatus?): ServiceResultStatus? {
        if (result != null) {
            // 1. Stop timeout job must be dead.
            stopTimeoutJob.cancel()
            // 2. Gotcha result!
            return result
        }

        // Otherwise wait for the stop timeout job's result
        return stopTimeoutJob.await() as ServiceResultStatus?
    }
}
