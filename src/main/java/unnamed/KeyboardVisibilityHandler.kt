package unnamed

import androidx.compose.runtime.MutableState as MutableValue

class KeyboardVisibilityHandler(
    private val isKeyboardVisible: Boolean,
    private val isNeedAutoShowKeyboard: Boolean,
    private val isFocused: MutableValue<Boolean>,
    private val isEditing: MutableValue<Boolean>,
    private val currentOnGboardVisibilityChange: AnimatedFloat,
    private val currentOnNextField: AnimatedFloat,
) {
    /**
     * 키보드가 보이지 않을 때, 포커스가 있고 자동 표시가 켜져 있으면
     * 편집 상태로 전환하고 콜백을 호출한다. 그렇지 않으면 편집 상태를 해제한다.
     */
    fun run() {
        val hidden = !isKeyboardVisible

        // While the keyboard is visible, nothing changes.
        if (hidden) {
            val shouldShow = isFocused.value &&
                isNeedAutoShowKeyboard

            if (shouldShow) {
                // Editing is set before the callbacks run, so they observe it as true.
                isEditing.value = true
                (currentOnGboardVisibilityChange.value as (Boolean) -> Unit).invoke(true)
                (currentOnNextField.value as (Boolean) -> Unit).invoke(false)
            } else {
                // A hidden keyboard without focus or auto-show ends editing.
                isEditing.value = false
            }
        }
    }
}
