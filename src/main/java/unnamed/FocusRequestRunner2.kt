/*
 * Requests focus on the given requester when invoked from a coroutine.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester

class FocusRequestRunner2(
    private val focusRequester: FocusRequester,
) {
    suspend operator fun invoke() {
        focusRequester.requestFocus()
    }
}
