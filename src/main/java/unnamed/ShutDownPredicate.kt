/*
 * Suspending check that is true only for WorkerState.ShutDown.
 */
package unnamed

class ShutDownPredicate {
    suspend operator fun invoke(state: WorkerState): Boolean =
            state == WorkerState.ShutDown
}
