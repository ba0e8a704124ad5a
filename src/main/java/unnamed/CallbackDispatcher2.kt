/*
 * Collects the repository's loading state into a BackgroundLaunchScheduler that holds the
 * continuation and the given scope, and suspends while that collection runs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CallbackDispatcher2(
    private val owner: ExperimentsRepository,
    private val continuation: AsyncStepContinuation
) {

    suspend fun dispatch(scope: CoroutineScope) {
        owner.getLoadingState().collect(
            BackgroundLaunchScheduler(
                continuation,
                scope,
                1
            )
        )
    }
}
