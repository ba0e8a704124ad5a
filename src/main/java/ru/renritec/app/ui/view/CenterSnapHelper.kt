/*
 * Scrolls a RecyclerView so the item holding a focused view lands in the recycler's center along
 * the given orientation. tryScrollRecyclerToFocus first climbs from the focused view to its
 * enclosing item, then measures how far that item's center is from the recycler's center and
 * scrolls by that distance, either animated or at once.
 */
package ru.renritec.app.ui.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CenterSnapHelper {

    fun tryScrollRecyclerToFocus(
        recycler: RecyclerView?,
        focus: View?,
        orientation: Int,
        smooth: Boolean = true
    ) {
        if (focus == null || recycler == null) return

        // If no ancestor of the focus sits directly under the recycler or its parent, nothing is
        // scrolled.
        val shelf = findNearestChild(parent = recycler, child = focus) ?: return
        if (orientation == RecyclerView.HORIZONTAL) {
            if (smooth) {
                recycler.smoothScrollBy(calcDxToCenter(recycler, shelf), 0)
            } else {
                recycler.scrollBy(calcDxToCenter(recycler, shelf), 0)
            }
        } else {
            if (smooth) {
                // Only the vertical animated path halts any running scroll or fling before
                // starting its own.
                recycler.stopScroll()
                recycler.smoothScrollBy(0, calcDyToCenter(recycler, shelf))
            } else {
                recycler.scrollBy(0, calcDyToCenter(recycler, shelf))
            }
        }
    }

    private fun findNearestChild(parent: View, child: View?): View? {
        var result = child
        while (result != null) {
            // The walk stops at a view whose parent is the recycler, or is the recycler's parent.
            if (result.parent == parent || result.parent == parent.parent) {
                break
            }
            result = if (result.parent is View) result.parent as View else null
        }

        return result
    }

    private fun calcDxToCenter(parent: View, child: View): Int {
        // For example, a recycler 1000 wide and an item at left 700, width 200 gives 700 + 100 -
        // 500 = 300, so the content moves 300 to the right.
        return child.left + child.width / 2 - parent.width / 2
    }

    private fun calcDyToCenter(parent: View, child: View): Int {
        return child.top + child.height / 2 - parent.height / 2
    }
}
