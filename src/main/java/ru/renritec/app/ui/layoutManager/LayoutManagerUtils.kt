/*
 * Intercepts focus moves in a linear or grid list so that a key press toward a row or column that
 * is not laid out yet keeps focus on the current item; null means no interception.
 */
package ru.renritec.app.ui.layoutManager

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

// Keeps focus on the current item while the next row/column in the move direction is not laid out yet.
fun LinearLayoutManager.fixedOnInterceptFocusSearch(focusedView: View, direction: Int): View? {
    val parent = findContainingItemView(focusedView)
    // Nothing is intercepted when no item holds the focused view or the item is at least as large
    // as the list along its scroll axis.
    if (parent === null || (orientation == LinearLayoutManager.HORIZONTAL && parent.width >= width) || (orientation == LinearLayoutManager.VERTICAL && parent.height >= height)) return null
    val spanCount = (this as? GridLayoutManager)?.spanCount ?: 1
    // Row index along the scroll direction; with spanCount 3, item 7 is row 2.
    val position = getPosition(parent) / spanCount
    if (isMoveForward(orientation, direction) && position < (itemCount - 1) / spanCount) {
        // With itemCount 10 the last row is 9 / 3 = 3, so row 2 may move forward; if the last
        // attached child is item 8 (row 2), the next row is missing and focus stays.
        getChildAt(childCount - 1)?.takeIf { getPosition(it) / spanCount <= position }
            ?.let { return focusedView }
    }
    if (isMoveBackward(orientation, direction) && (position >= 1 || findFirstCompletelyVisibleItemPosition() / spanCount > position)) {
        getChildAt(0)?.takeIf { getPosition(it) / spanCount >= position }
            ?.let { return focusedView }
    }
    return null
}

private fun isMoveBackward(orientation: Int, direction: Int) =
    orientation == LinearLayoutManager.HORIZONTAL && direction == View.FOCUS_LEFT || orientation == LinearLayoutManager.VERTICAL && direction == View.FOCUS_UP

private fun isMoveForward(orientation: Int, direction: Int) =
    orientation == LinearLayoutManager.HORIZONTAL && direction == View.FOCUS_RIGHT || orientation == LinearLayoutManager.VERTICAL && direction == View.FOCUS_DOWN
