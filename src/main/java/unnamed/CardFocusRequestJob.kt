/*
 * Requests focus for the card only after the next frame has been awaited.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.android.awaitFrame

private class CardFocusRequestJob(private val cardFocusRequester: FocusRequester) {
    suspend fun run() {
        awaitFrame()
        cardFocusRequester.requestFocus()
    }
}
