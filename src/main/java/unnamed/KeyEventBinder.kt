package unnamed

import android.view.View

/**
 * Calls [onKeyEvent] for every key event the view receives, leaving the event unhandled (written
 * from TvPlayerFragment, for which any key counts as user interaction).
 */
class KeyEventBinder(view: View, onKeyEvent: () -> Unit) {
    init {
        view.setOnKeyListener { _, _, _ ->
            onKeyEvent()
            false
        }
    }
}
