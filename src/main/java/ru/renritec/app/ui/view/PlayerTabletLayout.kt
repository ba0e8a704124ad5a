/*
 * Lays out two child panels around a player area: the first child sits under the maximized player,
 * and the second fills the remaining width. setPlayerMaximizedPosition stores the player's box,
 * moves the first child down by the box height and requests layout. onMeasure then sizes both
 * panels from that box.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.renritec.app.ui.activity.tabs.anim.ViewPosition

class PlayerTabletLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var playerMaximizedPosition = ViewPosition.ZERO

    private var playerPosition = ViewPosition.ZERO

    private fun getLeftPanel(): View? {
        return getChildAt(0)
    }

    private fun getRightPanel(): View? {
        return getChildAt(1)
    }

    fun getPlayerMaximizedPosition() = playerMaximizedPosition

    fun getPlayerPosition() = playerPosition

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Example: a 1000x800 parent with a maximized player at y 20, 400 wide and 225 high gives
        // the first child 400x555, and the second child 600 wide with the parent's own height
        // spec.
        val height = View.MeasureSpec.getSize(heightMeasureSpec) - playerMaximizedPosition.y.toInt() -
                playerMaximizedPosition.height.toInt()
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            width - playerMaximizedPosition.width.toInt(),
            View.MeasureSpec.EXACTLY
        )

        getLeftPanel()?.measure(
            View.MeasureSpec.makeMeasureSpec(playerMaximizedPosition.width.toInt(), View.MeasureSpec.EXACTLY),
            heightSpec
        )
        getRightPanel()?.measure(widthSpec, heightMeasureSpec)
        setMeasuredDimension(
            View.MeasureSpec.getSize(widthMeasureSpec),
            View.MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    fun setPlayerMaximizedPosition(value: ViewPosition) {
        if (playerMaximizedPosition == value) return
        playerMaximizedPosition = value
        (getLeftPanel()!!.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = value.height.toInt()
        requestLayout()
    }

    /**
     * Stored only for getPlayerPosition; it does not trigger a layout.
     */
    fun setPlayerPosition(value: ViewPosition) {
        if (playerPosition == value) return
        playerPosition = value
    }
}
