/*
 * Copies the dialog lifecycle into isShow, which is true only for SHOWED and false for every other
 * state. On DISMISSED it also clears focus with force, so focus is dropped even if a component
 * inside the dialog has captured it.
 */
package unnamed

import ru.renritec.common.universaldialog.core.internal.UniversalDialogLifecycle as UniversalDialogState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

class DismissObserverEffect(
    private val universalDialogLifecycle: UniversalDialogState,
    private val focusManager: FocusManager,
    private val isShow: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        isShow.value = universalDialogLifecycle == UniversalDialogState.SHOWED
        if (universalDialogLifecycle == UniversalDialogState.DISMISSED) {
            focusManager.clearFocus(force = true)
        }
    }
}
