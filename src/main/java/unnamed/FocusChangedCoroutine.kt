package unnamed

fun focusChangedCoroutine(currentOnFocusChanged: zkd<(Boolean) -> Unit>, isFocused: er8<Boolean>) {
    // The callback and the focus state are both read at the time this runs.
    val invoke = currentOnFocusChanged.value
    val focused = isFocused.value
    invoke.invoke(focused)
}
