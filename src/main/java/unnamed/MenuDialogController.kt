package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Written from its caller (CoreMainFragment's create menu): a screen asks it to show a menu dialog
 * ([show], which the host reads from [dialogs]) and observes the next pick ([observeSelection]) that
 * the dialog reports into [selections].
 */
class MenuDialogController {

    private val shown = MutableSharedFlow<ComplainDialogState?>(extraBufferCapacity = 8)

    /** The menu to show; null when it closes. */
    val dialogs: Flow<ComplainDialogState?> = shown.asSharedFlow()

    /** The dialog's picks. */
    val selections = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    fun show(state: ComplainDialogState) {
        shown.tryEmit(state)
    }

    /** Hands the next pick to [callback] in [scope]; with [closeAfterSelection] the dialog closes after it. */
    fun observeSelection(scope: CoroutineScope, closeAfterSelection: Boolean, callback: (Any) -> Unit): Job =
        scope.launch {
            selections.take(1).collect {
                callback(it)
                if (closeAfterSelection) shown.tryEmit(null)
            }
        }
}
