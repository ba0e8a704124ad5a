/*
 * Requests focus on the given requester when run.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
class FocusRequestCoroutine2(
    private val focusRequester: FocusRequester,
) {
    suspend fun run() {
        focusRequester.requestFocus()
    }
}
