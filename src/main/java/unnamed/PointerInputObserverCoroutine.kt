/*
 * Starts two child coroutines in the given scope over the same pointer input scope: one runs
 * PointerObserverLoop with the observer, the other PointerManagerLoop with the manager.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Launches [PointerObserverLoop] and [PointerManagerLoop] undispatched
 * in the receiving scope.
 */
class PointerInputObserverCoroutine(
    private val pointerInputScope: PointerInputScope,
    private val observer: dde,
    private val manager: Timeline,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // UNDISPATCHED runs the block at once until its first suspension, so the first loop starts
        // before the second is launched.
        scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = PointerObserverLoop(pointerInputScope, observer),
        )
        scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = PointerManagerLoop(pointerInputScope, manager),
        )
    }
}
