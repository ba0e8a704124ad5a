/*
 * Runs a block exclusively with priority-based preemption: a request publishes itself in the
 * owner's pending reference, cancelling the job it replaces, then runs the block under the owner's
 * lock; a lower-priority request fails with CancellationException instead.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock

internal class PriorityMutationCoroutine(
    private val priority: MutatePriority,
    private val owner: ReferenceHolder,
    private val block: suspend () -> Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        // The scope's context must hold a Job, or the !! throws.
        val currentJob = scope.coroutineContext[Job]!!
        val mutatorRef = owner.pending
        val mutator = MutationRequest(priority, currentJob)

        // Replace the current mutator unless it has a higher priority; the replaced one is cancelled.
        outer@ while (true) {
            val currentMutator = mutatorRef.get()
            if (currentMutator != null && mutator.priority < currentMutator.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }

            // If another request swapped the reference meanwhile, the outer loop restarts to
            // re-check priority against that newer mutator.
            while (!mutatorRef.compareAndSet(currentMutator, mutator)) {
                if (mutatorRef.get() != currentMutator) {
                    continue@outer
                }
            }

            currentMutator?.job?.cancel()
            break
        }

        val mutex = owner.lifecycleScope

        // The lock makes this block wait until the replaced holder, whose job was just cancelled,
        // releases it.
        return mutex.withLock {
            try {
                block()
            } finally {
                // Clear the reference only while it still points to this mutator.
                while (!mutatorRef.compareAndSet(mutator, null)) {
                    if (mutatorRef.get() != mutator) {
                        break
                    }
                }
            }
        }
    }
}
