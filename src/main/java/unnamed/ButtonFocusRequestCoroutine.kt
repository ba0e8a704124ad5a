/*
 * Moves input focus to the button held by the focus requester whenever run.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester

internal class ButtonFocusRequestCoroutine(
    private val buttonFocusRequester: FocusRequester,
) {
    fun run() {
        buttonFocusRequester.requestFocus()
    }
}
