/*
 * Launches a ScopedTaskCoroutine for the owner inside the supplied coroutine scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
class ScopedLaunchCoroutine(private val owner: CoroutineScopeFactory) {
    suspend operator fun invoke(scope: CoroutineScope) =
        BasicTag.launchScoped(scope, null, ScopedTaskCoroutine(owner, null), 3)
}
