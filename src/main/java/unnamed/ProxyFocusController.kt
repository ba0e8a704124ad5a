package unnamed

import androidx.compose.ui.focus.FocusRequester

/** Focus handed from the proxy view at the menu's edge to the menu. */
class ProxyFocusController(@JvmField val enabledCheck: () -> Any?) {
    @JvmField var pending: Boolean = false
    @JvmField val focusRequester = FocusRequester()

    /** Moves focus into the menu. */
    fun requestFocus() {
        focusRequester.requestFocus()
    }
}
