/*
 * Each emitted value cancels the job held in jobRef and waits for it to finish. It then launches a
 * new job for that value and stores it back in jobRef.
 */
package unnamed

import androidx.compose.material.AnchoredDragFinishedSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SingleJobLauncher(
    val jobRef: AnimationStateRef,
    val scope: CoroutineScope,
    val block: Function2<*, *, *>
) : FlowCollector2 {

    override suspend fun emit(value: Any) {
        jobRef.element?.run {
            cancel(AnchoredDragFinishedSignal())
            // Joining makes sure the old job has finished before the new one starts.
            join()
        }

        // UNDISPATCHED runs the block on the caller's thread until it first suspends.
        jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            LatestInputsRunner(block, value, scope)()
        }
    }

}
