/*
 * Sets the editing state to true only while the keyboard is visible and the field is focused;
 * otherwise it is set to false. The two inputs are read once, when the coroutine runs.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class KeyboardEditingCoroutine(
    private val isKeyboardVisible: Boolean,
    private val isFocusedDelegate: MutableState<Boolean>,
    private val isEditingDelegate: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val editing = isKeyboardVisible && isFocusedDelegate.value
        isEditingDelegate.value = editing
    }
}
