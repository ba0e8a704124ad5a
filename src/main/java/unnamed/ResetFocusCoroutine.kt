/*
 * Requests focus for the stored reset-button FocusRequester whenever reset is called.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester

class ResetFocusCoroutine(
    private val resetButtonFocusRequester: FocusRequester,
) {
    suspend fun reset() {
        resetButtonFocusRequester.requestFocus()
    }
}
