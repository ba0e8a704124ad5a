/*
 * Invokes the given suspend block in this scope and returns its result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.runBlockContinuation(block: suspend () -> Any?): Any? = block.invoke()
