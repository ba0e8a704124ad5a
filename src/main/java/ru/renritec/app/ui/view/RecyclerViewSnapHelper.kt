/*
 * Scrolls a RecyclerView so that the item holding the focused view lines up with an edge or the
 * center. tryScrollRecyclerToFocus climbs from the focused view to the recycler's direct child. It
 * then turns the chosen SnapDirection into a pixel distance along the given orientation and
 * scrolls by it, smoothly or at once. Directions that do not fit the orientation throw.
 */
package ru.renritec.app.ui.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewSnapHelper {
    /**
     * Returns how far to scroll vertically so the child reaches the target; a positive value
     * scrolls content up. For CENTER with a parent height of 1000 and a child at top 600 with
     * height 200: (600 + 100) - 500 = 200.
     */
    private fun calcDyToDirection(parent: View, child: View, snapDirection: SnapDirection): Int {
        return when (snapDirection) {
            SnapDirection.CENTER -> {
                (child.top + child.height / 2) - (parent.height / 2)
            }
            SnapDirection.TOP -> {
                (child.top)
            }
            // The child's bottom edge meets the parent's bottom: a child with top 900 and height
            // 200 in a parent 1000 high gives 100.
            SnapDirection.BOTTOM -> {
                (child.top + child.height) - (parent.height)
            }
            else -> {
                // LEFT and RIGHT have no vertical meaning, so they end here with an exception.
                throw Exception("Wrong SnapDirection. You've probably used horizontal types (LEFT / RIGHT) in vertical RecyclerView")
            }
        }
    }

    /**
     * The horizontal mirror of calcDyToDirection: for LEFT the distance is child.left, so a child
     * at left 300 needs a scroll of 300.
     */
    private fun calcDxToDirection(parent: View, child: View, snapDirection: SnapDirection): Int {
        return when (snapDirection) {
            SnapDirection.LEFT -> {
                (child.left)
            }
            SnapDirection.CENTER -> {
                (child.left + child.width / 2) - (parent.width / 2)
            }
            SnapDirection.RIGHT -> {
                (child.left + child.width) - (parent.width)
            }
            else -> {
                // TOP and BOTTOM have no horizontal meaning, so they end here with an exception.
                throw Exception("Wrong SnapDirection. You've probably used vertical types (TOP / BOTTOM) in horizontal RecyclerView")
            }
        }
    }

    /**
     * Поднимается от child вверх, пока не дойдет до прямого потомка parent.
     * Если передан сам parent, вернется он же.*/
    private fun findNearestChild(parent: View, child: View?): View? {
        var currentChild = child
        while (currentChild != null) {
            // The loop also stops at a view that shares the recycler's own parent, which covers
            // the case where the recycler itself is passed in.
            if (currentChild.parent == parent || currentChild.parent == parent.parent) break
            val currentParent = currentChild.parent
            // Reaching a parent that is not a View, such as the window root, ends the walk with
            // null.
            currentChild = (if (currentParent is View) currentParent else null)
        }
        return currentChild
    }

    enum class SnapDirection {
        TOP, RIGHT, BOTTOM, LEFT, CENTER
    }

    /**
     * @param recycler           владелец focus
     * @param focus              вьюха, в которую переключился фокус
     * @param snapDirection      смещение focus внутри recycler
     * @param orientation        [RecyclerView.HORIZONTAL] - по горизонтали, иначе по вертикали
     * @param smooth             плавная прокрутка
     */
    fun tryScrollRecyclerToFocus(
        recycler: RecyclerView?,
        focus: View?,
        snapDirection: SnapDirection,
        orientation: Int,
        smooth: Boolean = true,
    ) {
        // Either argument may be null, for example when focus has left the screen; then nothing
        // scrolls.
        if (focus == null || recycler == null) return

        val nearestToFocusRecyclerChild = findNearestChild(recycler, focus)

        // Null means the focused view is not inside this recycler, so there is nothing to align.
        if (nearestToFocusRecyclerChild == null) return

        when (orientation) {
            // Any orientation value other than RecyclerView.HORIZONTAL is handled as vertical.
            RecyclerView.HORIZONTAL -> {
                if (smooth) {
                    recycler.smoothScrollBy(calcDxToDirection(recycler, nearestToFocusRecyclerChild, snapDirection), 0)
                } else {
                    recycler.scrollBy(calcDxToDirection(recycler, nearestToFocusRecyclerChild, snapDirection), 0)
                }
            }
            else -> {
                if (smooth) {
                    // Stops any scroll in progress so the new distance, measured from the current
                    // layout, is applied from rest.
                    recycler.stopScroll()
                    recycler.smoothScrollBy(0, calcDyToDirection(recycler, nearestToFocusRecyclerChild, snapDirection))
                } else {
                    recycler.scrollBy(0, calcDyToDirection(recycler, nearestToFocusRecyclerChild, snapDirection))
                }
            }
        }
    }
}
