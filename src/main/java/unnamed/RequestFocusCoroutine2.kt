/*
 * Requests focus through the given FocusRequester from within a coroutine.
 */
package unnamed


import androidx.compose.ui.focus.FocusRequester
suspend fun requestFocusCoroutine2(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
