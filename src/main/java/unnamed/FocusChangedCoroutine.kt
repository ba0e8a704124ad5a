/*
 * Passes the current focus value to the latest focus-change callback held in state.
 */
package unnamed

fun focusChangedCoroutine(currentOnFocusChanged: androidx.compose.runtime.State<(Boolean) -> Unit>, isFocused: androidx.compose.runtime.State<Boolean>) {
    val invoke = currentOnFocusChanged.value
    val focused = isFocused.value
    invoke.invoke(focused)
}
