/*
 * Requests focus for the continue button through its FocusRequester when run.
 */
package unnamed

class ContinueButtonFocusContinuation(private val continueBtnFocusRequester: androidx.compose.ui.focus.FocusRequester) {
    suspend fun run() {
        continueBtnFocusRequester.requestFocus()
    }
}
