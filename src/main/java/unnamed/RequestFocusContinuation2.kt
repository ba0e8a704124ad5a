/*
 * Coroutine body that requests focus through the captured FocusRequester and ignores its scope; it
 * has no suspension point of its own.
 */
package unnamed


import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

class RequestFocusContinuation2(
    private val focusRequester: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val focusRequester = focusRequester
        focusRequester.requestFocus()
    }
}
