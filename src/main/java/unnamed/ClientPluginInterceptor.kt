/*
 * Runs the rest of the session pipeline under a NeverRetryPolicy job built on the session's
 * existing job, linked both ways by completion handlers to the plugin client's job, and completes
 * that job when proceed ends.
 */
package unnamed

import kotlinx.coroutines.Job

class ClientPluginInterceptor(
    private val clientPlugin: ClientPlugin
) {
    suspend operator fun invoke(session: Session, proceed: OneArgFunction) {
        val parentJob = session.job
        val requestJob = NeverRetryPolicy(parentJob)
        val clientJob =
            clientPlugin.client.coroutineContext[Job] as Job
        val logger = ClientPluginLogging.logger
        val completionHandle = clientJob.invokeOnCompletion(DispatchingFunction2(requestJob, 17))
        requestJob.onCompletion(DispatchingFunction2(completionHandle, 18))
        try {
            session.job = requestJob
            proceed()
        } catch (t: Throwable) {
            // On failure the job is completed with the throwable wrapped in HandledFailure (flag
            // false), then the same throwable is rethrown.
            requestJob.completeWith(HandledFailure(false, t))
            throw t
        } finally {
            // Runs after both the normal and the failing path, so the request job is completed
            // either way.
            requestJob.complete()
        }
    }
}
