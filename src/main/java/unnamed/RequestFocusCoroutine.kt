/*
 * Requests focus through the held FocusRequester when run; the scope argument is not used.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class RequestFocusCoroutine(
    private val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
