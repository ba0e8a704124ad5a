/*
 * Adapts a plain action into a suspend function of CoroutineScope that ignores the scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

private class InvokeLambdaContinuation(
    private val action: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        action.invoke()
    }
}
