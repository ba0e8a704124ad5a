/*
 * Adapts a plain velocity callback to a suspend function that ignores its coroutine scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SheetSettleCallback(private val settleToDismiss: (Float) -> Unit) : suspend (CoroutineScope, Float) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, velocity: Float) {
        settleToDismiss.invoke(velocity)
    }
}
