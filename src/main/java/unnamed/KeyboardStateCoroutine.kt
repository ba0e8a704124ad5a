package unnamed

suspend fun keyboardStateCoroutine(
    isImeVisible: Boolean,
    keyboardState: FocusState,
    isGboardVisible: Boolean,
) {
    // True whenever the IME is visible; otherwise it mirrors isGboardVisible.
    if (isImeVisible) {
        keyboardState.setValue(true)
    } else {
        keyboardState.setValue(isGboardVisible)
    }
}
