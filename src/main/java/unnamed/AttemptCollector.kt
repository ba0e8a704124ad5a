/*
 * Merges a flow built from the network status and an AttemptTransform with the runner's source
 * flow, and returns the processor's result.
 */
package unnamed

import kotlinx.coroutines.flow.merge

class AttemptCollector(
    private val runner: AttemptRunner,
    private val attempt: AttemptCounter
) {
    suspend fun collect(): Any? {
        val processor = runner.processor

        val dispatched = s45.c(
            NetworkMonitor2.status,
            AttemptTransform(attempt, null)
        )

        val combined = merge(dispatched, runner.source.flow)

        return processor.process(combined)
    }
}
