package unnamed


import androidx.compose.ui.focus.FocusRequester
/**
 * Moves focus to the lazy column.
 */
internal suspend fun focusRequesterCoroutine(lazyColumnFocusRequester: FocusRequester) {
    // This only requests focus; the focus system decides whether it moves.
    lazyColumnFocusRequester.requestFocus()
}
