/*
 * When asked to, waits 100 milliseconds and then clears focus through the focus manager; otherwise
 * it returns at once.
 */
package unnamed


import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.delay

internal suspend fun clearFocusLambda(
    shouldClearFocus: Boolean,
    focusManager: FocusManager
) {
    if (shouldClearFocus) {
        delay(100)
        focusManager.clearFocus()
    }
}
