package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchOnceContinuation(
    private val viewModel: AnimatableToggle
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Takes the pending value and clears the slot before launching.
        val pending = viewModel.pendingValue.getAndSet(null)
        val pendingLast = viewModel.pendingValue
        val raised = scope.launch { progressAnimationSuspend(pending as kotlinx.coroutines.Job?, viewModel) }
        // Stores the new job only if no other job was stored in the meantime.
        while (true) {
            if (pendingLast.compareAndSet(null, raised)) return true
            // Returns false if another job already holds the slot. The job launched here keeps
            // running.
            if (pendingLast.get() != null) return false
        }
    }

}
