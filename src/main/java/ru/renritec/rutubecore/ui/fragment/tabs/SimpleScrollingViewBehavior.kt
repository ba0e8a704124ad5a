/*
 * Extends the app bar scrolling behavior so that each layout pass of its child publishes, as a
 * state flow, the space left below the first AppBarLayout in the parent. The value starts at 0 and
 * is left unchanged when the parent has no AppBarLayout child.
 */
package ru.renritec.rutubecore.ui.fragment.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class SimpleScrollingViewBehavior @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
) : AppBarLayout.ScrollingViewBehavior(context, attrs) {

    private val _scrollOffset: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Read-only view of the offset; StateFlow skips repeated equal values, so collectors see only
     * changes.
     */
    val scrollOffset: StateFlow<Int>
        get() = _scrollOffset.asStateFlow()

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int,
    ): Boolean {
        val appbarLayout = parent.children
            .firstOrNull { it is AppBarLayout } as? AppBarLayout

        appbarLayout?.let {
            // For example, 1920 - 300 = 1620; this is computed before super lays out the child.
            val dependencyLastBottom = parent.height - appbarLayout.height
            _scrollOffset.value = dependencyLastBottom
        }
        return super.onLayoutChild(parent, child, layoutDirection)
    }
}
