/*
 * Requests focus when run, but only if auto-focus is wanted and the current view state is NoFocus;
 * the scope it receives is not used.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class AutoFocusEffect(
    private val isNeedToAutoFocus: Boolean,
    private val focusRequester: FocusRequester,
    private val viewState: State<ViewState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewState.value is NoFocus && isNeedToAutoFocus) {
            focusRequester.requestFocus()
        }
    }
}
