package unnamed

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

// Runs the block again and again while the context is active, waiting for all pointers
// to go up between runs; a cancellation is only rethrown once the context is inactive.
internal suspend fun AwaitPointerEventScope.cancellableBlock(
    currentContext: CoroutineContext,
    block: suspend AwaitPointerEventScope.() -> Any?
) {
    while (currentContext.isActive) {
        try {
            block()
            awaitAllPointersUp(PointerEventPass.Final)
        } catch (e: CancellationException) {
            if (!currentContext.isActive) {
                throw e
            }
            awaitAllPointersUp(PointerEventPass.Final)
        }
    }
}
