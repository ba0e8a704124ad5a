/*
 * Transforms only the latest upstream value: each new value cancels the running transform job and
 * waits for it to end before launching the next in the shared scope.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch

class TransformLatestCollector<T, R>(
    val previousJob: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val flow: TransformLatestFlow<T, R>,
    val collector: FlowCollector<R>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        previousJob.element?.let { job ->
            job.cancel(ChildCancelledException())
            // Joining first keeps two transforms from emitting downstream at once.
            job.join()
        }

        // UNDISPATCHED runs the transform immediately up to its first suspension.
        previousJob.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            flow.transform(collector, value)
        }
    }
}
