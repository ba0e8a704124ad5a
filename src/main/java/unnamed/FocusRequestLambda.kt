/*
 * Asks the given FocusRequester to move input focus to its component.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester

suspend fun FocusRequestLambda(
    focusRequester: FocusRequester
): Unit {
    focusRequester.requestFocus()
}
