/*
 * Adds the owner as an observer of its own lifecycle, or cancels the coroutine's context if the
 * lifecycle is too late for that.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlinx.coroutines.cancel

internal class RegisterObserverTask(
    private val owner: LifecycleCoroutineScopeImpl
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Lifecycle states order DESTROYED before INITIALIZED, so only a DESTROYED lifecycle takes
        // the cancel branch.
        if (owner.lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
            owner.lifecycle.addObserver(owner)
        } else {
            scope.coroutineContext.cancel(null)
        }
    }
}
