@file:JvmName("FocusBridges")

package unnamed

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester

/** FocusRequester.requestFocus() for the decompiled Java callers: in compose ui 1.10 it is a hidden (synthetic) overload. */
fun requestFocus(focusRequester: FocusRequester) {
    // what the hidden no-argument overload does: request focus in the Enter direction
    focusRequester.requestFocus(FocusDirection.Enter)
}
