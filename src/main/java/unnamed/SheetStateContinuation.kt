package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Calls b on the held mxc sheet state when invoked as a coroutine block.
 */
class SheetStateContinuation(private val sheetState: mxc) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.b()
    }
}
