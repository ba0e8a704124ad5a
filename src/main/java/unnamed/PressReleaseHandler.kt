package unnamed

import kotlinx.coroutines.Job

class PressReleaseHandler(private val cancelOrReleaseJob: Job, private val pressScope: PressScope) {

    public suspend fun run() {
        // Reset waits until the job finishes, whether completed or cancelled.
        cancelOrReleaseJob.join()
        pressScope.reset()
    }
}
