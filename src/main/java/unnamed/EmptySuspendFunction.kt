package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Shared suspend function of a scope and a float that does nothing.
 */
object EmptySuspendFunction : suspend (CoroutineScope, Float) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, furtherValue: Float) = Unit
}
