/*
 * Fades a view in as the app bar in a CoordinatorLayout scrolls up, recomputing its alpha when the
 * app bar moves and on every layout of the view.
 */
package ru.renritec.app.ui.fragment.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

import ru.renritec.app.application.NumberClamp

class HidingHeaderBehaviour(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {
    private var dependency: View? = null

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        updateAlpha(child, dependency)
        return false
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        if (dependency == null) {
            // Finds the app bar once on first layout and caches it, so alpha is set even before
            // the app bar first moves.
            dependency = (0 until parent.childCount).mapNotNull { parent.getChildAt(it) }.firstOrNull { it is AppBarLayout }
        }
        dependency?.let { updateAlpha(child, it) }
        return false
    }

    private fun updateAlpha(child: View, dependency: View) {
        // A zero height before measurement becomes 1 to avoid dividing by zero.
        val measuredHeight = dependency.measuredHeight.toFloat().takeIf { it != 0f } ?: 1f

        // With height 100: top -50 gives 0.75 - 0.5 = 0.25, top above about -33 clamps to 0, and
        // top -100 or lower gives 1.
        child.alpha = NumberClamp.clamp(-dependency.top / measuredHeight * 1.5f - .5f, 0f, 1f)
    }
}
