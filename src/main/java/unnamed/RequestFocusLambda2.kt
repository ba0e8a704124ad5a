/*
 * Requests focus through the given requester when the lambda runs.
 */
package unnamed


import androidx.compose.ui.focus.FocusRequester
internal class RequestFocusLambda2(
    private val focusRequester: FocusRequester,
) {
    suspend operator fun invoke() {
        focusRequester.requestFocus()
    }
}
