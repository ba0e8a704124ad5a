/*
 * Runs block in a nested scope and returns once its child coroutines complete.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

public suspend fun runBlock(block: suspend CoroutineScope.() -> Unit) {
    coroutineScope {
        block()
    }
}
