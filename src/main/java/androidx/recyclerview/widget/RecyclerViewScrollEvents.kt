package androidx.recyclerview.widget

/**
 * Hands every scroll listener of the list a scroll event of zero distance, as the list itself does
 * after a layout that changes the visible range (dispatchOnScrolled is package-private).
 */
fun RecyclerView.notifyScrollListeners() {
    dispatchOnScrolled(0, 0)
}
