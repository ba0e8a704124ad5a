/*
 * Calls the owner's activation callback with the caller's scope and the stored start position
 * wrapped in a PackedOffset.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StartedPositionCoroutine(
    private val owner: GestureOwner,
    private val startedPosition: Long,
) {
    suspend fun run(scope: CoroutineScope) {
        owner.activation.invoke(scope, PackedOffset(startedPosition))
    }
}
