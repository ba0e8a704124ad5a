/*
 * Subclasses RecyclerView from inside its own package to reach its internal recycler, view flinger
 * and package-level removeAndRecycleViews, and exposes them as public operations. Callers can
 * force a layout pass, pre-fetch views from the recycler, or stop an in-progress smooth scroll.
 * Moves the focused child cannot handle are consumed unless the RecyclerView itself holds focus.
 */
package androidx.recyclerview.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children

abstract class HackedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Method for pre-creating ViewHolders for items when flinging.
     */
    @SuppressLint("WrongCall")
    fun preCreateItems(index: Int) {
        require(index >= 0) { "index must be >= 0!" }
        adapter?.let {
            require(index < it.itemCount) { "index must be < itemCount!" }

            // Lay out before requesting views for the remaining positions.
            onLayout(/* changed= */ false, left, top, right, bottom)

            // Positions already bound to current children are skipped.
            val initialPositionsOfViewsInRecycledScrapList = children
                .map(::getChildAdapterPosition)
                .toSet()

            // The range is inclusive of the child count; e.g. children at positions 0, 1, 2 give
            // 0..3, leaving {3}.
            val allAdapterPositions = (0..children.count()).toMutableSet()
                .apply { removeAll(initialPositionsOfViewsInRecycledScrapList) }

            // Each call has the recycler supply a view for that position; the returned views are
            // not attached here.
            allAdapterPositions.forEach(mRecycler::getViewForPosition)
        }
    }

    /**
     * Removes all views and recycles them.
     */
    public override fun removeAndRecycleViews() {
        // Re-declared public so callers outside the package can invoke it.
        super.removeAndRecycleViews()
    }

    fun cancelSmoothScroll() {
        mViewFlinger.stop()
    }

    /**
     * Returns true for any focused view other than this one, so only the RecyclerView's own focus
     * reaches super.
     */
    override fun dispatchUnhandledMove(focused: View, direction: Int): Boolean {
        return focused != this
                || super.dispatchUnhandledMove(focused, direction)
    }

    @SuppressLint("WrongCall")
    fun forceOnLayout() {
        // Skipped during a layout or scroll computation so onLayout is not re-entered.
        if (!isComputingLayout) {
            onLayout(false, left, top, right, bottom)
        }
    }
}
