/*
 * Requests focus when the visibility value is true, and separately cancels start-over playback
 * when the skip control is visible.
 */
package unnamed

class StartOverFocusEffect(
    private val focusRequester: androidx.compose.ui.focus.FocusRequester,
    private val isSkipVisible: Boolean,
    private val startOverManager: StartOverManager,
    private val internalVisibility: zkd,
) {
    suspend fun run() {
        if (internalVisibility.value as Boolean) {
            focusRequester.requestFocus()
        }
        if (isSkipVisible) {
            startOverManager.cancelPlayback()
        }
    }
}
