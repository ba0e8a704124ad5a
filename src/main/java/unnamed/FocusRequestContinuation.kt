/*
 * Requests focus on the given requester only when speech recognition is enabled and the bottom row
 * is not the one to be focused.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester

class FocusRequestContinuation(
        private val isSpeechRecognitionEnabled: Boolean,
        private val focusBottomRow: Boolean,
        private val focusRequester: FocusRequester,
    ) {

        suspend fun run() {
            if (isSpeechRecognitionEnabled.not() || focusBottomRow) {
                return
            }

            focusRequester.requestFocus()
        }
    }
