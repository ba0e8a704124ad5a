/*
 * Lets a CoordinatorLayout app bar stop collapsing on demand. Two flags set from outside combine
 * into one blocked state, which the drag callback and the nested-scroll start both consult. A
 * change to either flag is therefore read when the next drag or nested scroll starts.
 */
package ru.renritec.rutubecore.ui.fragment.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * App bar behavior whose collapsing can be switched off: while scrolling is disabled or the bar is
 * locked, neither nested scrolls nor drags move the bar.
 */
class BlockableAppBarLayoutBehavior @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
) : AppBarLayout.Behavior(context, attrs) {

    private var scrollEnabled = true
    private var locked = false

    /**
     * Either flag alone blocks the bar. Because they are kept apart, unlocking still leaves the
     * bar blocked while scrolling stays disabled, and the reverse also holds.
     */
    private val blocked: Boolean
        get() = !scrollEnabled || locked

    init {
        setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            // Returning false refuses the drag, so touching the bar itself cannot move it while
            // blocked.
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = !blocked
        })
    }

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * Writes the same flag as setScrollEnabled, so whichever of the two is called last wins.
     */
    fun setShouldScroll(shouldScroll: Boolean) {
        scrollEnabled = shouldScroll
    }

    fun setLocked(lock: Boolean) {
        locked = lock
    }

    /**
     * Returning false declines the nested scroll, so the scrolling child's movement is not passed
     * on to the bar.
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int,
    ): Boolean = !blocked && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
}
