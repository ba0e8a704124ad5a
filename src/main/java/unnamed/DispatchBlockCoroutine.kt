/*
 * Runs the suspending block on the given context and discards its result, so callers see only
 * completion or the block's exception.
 */
package unnamed

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class DispatchBlockCoroutine(
    private val dispatcher: CoroutineContext,
    private val block: suspend (Any) -> Any,
) {
    suspend operator fun invoke(value: Any) {
        withContext(dispatcher) {
            block(value)
        }
    }
}
