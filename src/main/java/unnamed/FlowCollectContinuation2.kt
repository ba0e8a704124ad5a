/*
 * Collects the owner's upstream flow and transforms each value in a job launched in the given
 * scope. Before each launch the previous job is cancelled and joined, so only the latest value is
 * being transformed at any time, and the last job may still be running when run returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FlowCollectContinuation<T, R>(
    private val owner: FlowOwner<T, R>,
    private val collector: FlowCollector2<R>,
) {

    suspend fun run(scope: CoroutineScope) {
        var previousJob: Job? = null
        owner.upstream.collect { value ->
            previousJob?.let {
                it.cancel()
                it.join()
            }
            previousJob = scope.launch { owner.transform(collector, value) }
        }
    }
}
