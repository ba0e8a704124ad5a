/*
 * Collects FlowSource values: it fails with the job's cancellation exception if the job is
 * inactive, calls the limiter's acquire, then launches CollectWithSemaphore in the scope.
 */
package unnamed

class TestSessionStarter(
    val job: JobHandle?,
    val flow: ConcurrencyLimiter,
    val scope: ProducerHandle,
    val output: Channel2,
) : FlowCollector2 {

    suspend fun execute(source: FlowSource) {
        if (job != null && !job.isActive) {
            throw job.cancellationException()
        }
        flow.acquire()

        CoroutineLauncher.launch(scope, block = CollectWithSemaphore(source, output, flow, null))
    }

    override suspend fun emit(value: Any?) = execute(value as FlowSource)
}
