/*
 * Clears the delay action's float cache, cancels any running job and launches a fresh RefreshTask
 * in its scope.
 */
package unnamed

import kotlinx.coroutines.launch

class ResetJob(
    private val delayAction: DelayAction
) {
    suspend fun run(token: AuthToken) {
        delayAction.floatCache.clear()
        // Cancelling before replacing the reference keeps the old job from running on untracked.
        delayAction.job?.cancel(null)
        delayAction.job = delayAction.scope.launch(block = RefreshTask(delayAction))
    }
}
