/*
 * Collects effects through a TaggedFlow with collectLatest, so a new effect cancels the
 * bottom-sheet or snackbar handling still running for the previous one.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class EffectsCollector(
    private val effects: EffectSource,
    private val snackBarHostState: MutexedValueHolder,
    private val bottomSheetContentType: SheetContentState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val eventFlow = TaggedFlow(effects, 3)
        eventFlow.collectLatest(BottomSheetContentCollector(snackBarHostState, bottomSheetContentType))
    }
}
