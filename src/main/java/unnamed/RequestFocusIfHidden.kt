/*
 * Requests focus through the given requester unless the current query state suppresses focus.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester

private fun requestFocusIfHidden(
    viewState: AnimatedFloat<QueryState>,
    focusRequester: FocusRequester,
) {
    if (!viewState.value.isFocusSuppressed) {
        focusRequester.requestFocus()
    }
}
