@file:JvmName("FocusBridges")

package unnamed

import androidx.compose.ui.focus.FocusRequester

/** FocusRequester.requestFocus() for the decompiled Java callers: in compose ui 1.10 it is a hidden (synthetic) overload. */
fun requestFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
