/*
 * Adapts a one-argument suspend block to a scope-receiving block by calling it with the stored
 * data and dropping its result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class BlockInvokeContinuation(private val block: suspend (Any?) -> Any?,
                              private val data: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block(data)
    }
}
