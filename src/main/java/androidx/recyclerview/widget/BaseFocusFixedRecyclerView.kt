package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class BaseFocusFixedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HackedRecyclerView(context, attrs, defStyleAttr) {

    /**
     * Finds the next focusable child, optionally using a [customFocusSearch] function.
     * Falls back to [focusSearch] from the currently focused direct child.
     */
    protected fun findChild(
        focusDirection: Int,
        positionOffset: Int,
        customFocusSearch: (LayoutManager, Int) -> View?
    ): View? {
        // Returns null when no direct child has focus or no layout manager is set.
        val focusedChild: View = focusedChild ?: return null
        val layoutManager = layoutManager ?: return null
        // The custom search starts at the focused item's adapter position plus positionOffset. The
        // standard focusSearch runs only if the custom search returns null, and only from a view
        // whose immediate parent is this list.
        val nextFocusableChild = customFocusSearch(
            layoutManager,
            layoutManager.getPosition(focusedChild) + positionOffset
        ) ?: findFocus()?.takeIf { isParentOf(it) }
            ?.let { focusSearch(it, focusDirection) }

        // Maps a nested focus target back to its item view directly under this list. The result is
        // null when the target lies outside the list.
        return nextFocusableChild?.let(::findContainingItemView)
    }

    /**
     * Finds the next focusable child starting from the specified position and scrolling
     * forwards.
     */
    protected fun findNextFocusableChild(
        layoutManager: LayoutManager,
        startPosition: Int,
    ): View? = findFocusableChildInRange(
        layoutManager = layoutManager,
        positions = startPosition..<childCount,
    )

    /**
     * Finds the previous focusable child starting from the specified position and scrolling
     * backwards.
     */
    protected fun findPrevFocusableChild(
        layoutManager: LayoutManager,
        startPosition: Int,
    ): View? = findFocusableChildInRange(
        layoutManager = layoutManager,
        positions = startPosition.downTo(0),
    )

    /**
     * Retrieves the first focusable child within the given `IntProgression` range.
     */
    private fun findFocusableChildInRange(
        layoutManager: LayoutManager,
        positions: IntProgression,
    ): View? = positions
        .asSequence()
        .mapNotNull(layoutManager::findViewByPosition)
        .firstOrNull(View::isFocusable)
}
