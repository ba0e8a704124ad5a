package feedext

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.notifyScrollListeners

/**
 * Gives the list's scroll listeners a first scroll event at once, so a newly attached tracker
 * reports the visible items without waiting for the user to scroll.
 */
fun RecyclerView.dispatchScrollEvent() {
    notifyScrollListeners()
}
