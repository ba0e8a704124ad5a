/*
 * Requests focus through the supplied FocusRequester, but only when the effect was built with
 * isFocusable true.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester

class FocusRequestEffect(
    private val isFocusable: Boolean,
    private val focusRequester: FocusRequester
) {
    suspend operator fun invoke() {
        if (this.isFocusable) {
            this.focusRequester.requestFocus()
        }
    }
}
