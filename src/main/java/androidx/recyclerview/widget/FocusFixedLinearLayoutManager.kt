/*
 * Lays out list items with extra space beyond both ends and steers focus search at the edges of
 * what is laid out. Every focus search goes to findNextFocusableView, which returns the focused
 * view to keep focus where it is, or null to let the normal search run. On attach, a layout is
 * requested first when children are recycled on detach.
 */
package androidx.recyclerview.widget

import android.content.Context
import android.view.View

open class FocusFixedLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Both ends get the same extra space, a tenth of the width by integer division: a width of
        // 1080 gives 108 each.
        extraLayoutSpace[0] = width / 10
        extraLayoutSpace[1] = extraLayoutSpace[0]
    }

    final override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        return findNextFocusableView(focused, direction)
    }

    // R8 r/z/C0 = onAttachedToWindow / mRecycleChildrenOnDetach / requestLayout (field order of LinearLayoutManager)
    final override fun onAttachedToWindow(view: RecyclerView) {
        if (recycleChildrenOnDetach) {
            requestLayout()
        }
        super.onAttachedToWindow(view)
    }

    // moved from unnamed/UiHelpers.java (left out): findNextFocusableView
    private fun findNextFocusableView(view: View, direction: Int): View? {
        val itemView = findContainingItemView(view) ?: return null
        // Only items smaller than the list along its orientation are handled; orientation 0 is
        // horizontal and 1 is vertical.
        if ((orientation != 0 || itemView.width < width) && (orientation != 1 || itemView.height < height)) {
            val position = getPosition(itemView)
            if ((orientation == 0 && direction == View.FOCUS_RIGHT || orientation == 1 && direction == View.FOCUS_DOWN) && position < itemCount - 1) {
                val lastChild = getChildAt(childCount - 1)
                // Moving forward from the last laid-out child while more adapter items exist keeps
                // focus on the current view.
                if (lastChild != null && getPosition(lastChild) <= position) return view
            }
            // Any direction other than backward along the orientation falls back to the normal
            // search.
            if ((orientation != 0 || direction != View.FOCUS_LEFT) && (orientation != 1 || direction != View.FOCUS_UP)) return null
            if (position < 1) {
                val firstVisible = findOneVisibleChild(0, childCount, true, false)
                if ((if (firstVisible == null) -1 else getPosition(firstVisible)) <= position) return null
            }
            val firstChild = getChildAt(0)
            // Moving backward from the first laid-out child keeps focus; if an earlier child is
            // laid out, the normal search runs.
            if (firstChild == null || getPosition(firstChild) < position) return null
            return view
        }
        return null
    }
}
