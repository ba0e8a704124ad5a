package ru.renritec.mainbottomsheet.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import ru.renritec.mainbottomsheet.submenu.Submenu

/** Part W: what the activity hosting the bottom sheet receives (`onReceiveSubmenuEvents`). */
sealed interface SubmenuEvent

class ShowSubmenuEvent(val submenu: Submenu) : SubmenuEvent

data object DismissSubmenuEvent : SubmenuEvent

/**
 * Part W: written from its callers. Screens ask it to show or hide the bottom-sheet menu ([events], which
 * the hosting activity turns into `SubmenuBottomSheet`) and observe what the user picked
 * ([observeResults]); the sheet's view model reports the picks ([dispatchResult]).
 */
class SubmenuManager(private val scope: CoroutineScope) {

    private val submenuEvents = MutableSharedFlow<SubmenuEvent>(extraBufferCapacity = 8)
    private val results = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    val events: Flow<SubmenuEvent> = submenuEvents.asSharedFlow()

    fun showSubmenu(submenu: Submenu) {
        scope.launch { submenuEvents.emit(ShowSubmenuEvent(submenu)) }
    }

    fun hideSubmenu() {
        scope.launch { submenuEvents.emit(DismissSubmenuEvent) }
    }

    /** Hands each pick to [callback] in [scope]; with [once], only the next one. */
    fun observeResults(scope: CoroutineScope, once: Boolean = false, callback: (Any) -> Unit): Job =
        scope.launch {
            (if (once) results.take(1) else results).collect { callback(it) }
        }

    /** As [observeResults] for one pick; with [closeAfterSelection] the menu closes after it. */
    fun observeSelection(
        selectedCallback: (Any) -> Unit,
        lifecycleScope: CoroutineScope,
        closeAfterSelection: Boolean = true,
    ): Job = observeResults(lifecycleScope, once = true) {
        selectedCallback(it)
        if (closeAfterSelection) hideSubmenu()
    }

    fun dispatchResult(result: Any) {
        scope.launch { results.emit(result) }
    }
}
