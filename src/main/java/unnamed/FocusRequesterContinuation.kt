/*
 * When invoked, requests focus through the held Compose FocusRequester and ignores the coroutine
 * scope argument.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FocusRequesterContinuation(
    private val focusRequester: androidx.compose.ui.focus.FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusRequester.requestFocus()
    }
}
