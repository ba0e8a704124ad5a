package fragmenthelpers

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells [onVisibilityChanged] when the soft keyboard opens or closes over the view it is attached
 * to (written from the stream creating screen, which attaches it to its root on view creation and
 * detaches it on view destruction). The keyboard counts as open while it covers more than a
 * quarter of the root view's height; only changes are reported.
 */
class KeyboardVisibilityListener(
    private val onVisibilityChanged: (isVisible: Boolean) -> Unit,
) {
    private var attachedView: View? = null
    private var isKeyboardVisible = false
    private val visibleFrame = Rect()

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val view = attachedView ?: return@OnGlobalLayoutListener
        val rootView = view.rootView
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val rootHeight = rootView.height
        val coveredHeight = rootHeight - visibleFrame.bottom
        val isVisible = rootHeight > 0 && coveredHeight > rootHeight / 4
        if (isVisible != isKeyboardVisible) {
            isKeyboardVisible = isVisible
            onVisibilityChanged(isVisible)
        }
    }

    fun attach(view: View) {
        attachedView = view
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun detach(view: View) {
        view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        if (attachedView === view) {
            attachedView = null
        }
        isKeyboardVisible = false
    }
}
