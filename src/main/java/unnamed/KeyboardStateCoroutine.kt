/*
 * Sets the keyboard state to true while the IME is visible; otherwise copies the Gboard visibility
 * flag into it.
 */
package unnamed

import androidx.compose.runtime.MutableState

suspend fun keyboardStateCoroutine(
    isImeVisible: Boolean,
    keyboardState: MutableState<Boolean>,
    isGboardVisible: Boolean,
) {
    if (isImeVisible) {
        keyboardState.value = true
    } else {
        keyboardState.value = isGboardVisible
    }
}
