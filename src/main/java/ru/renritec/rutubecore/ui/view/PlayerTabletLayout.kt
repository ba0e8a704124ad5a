/*
 * Splits a tablet player screen into three children taken by index: a left panel under the
 * maximized player, a right panel beside it, and a bottom overlay sized to the current player.
 * Setters store positions and request layout, and onMeasure reads them to size each child and
 * applies fullscreen changes.
 */
package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible

import ru.renritec.app.ui.activity.tabs.anim.ViewPosition
import ru.renritec.rutubecore.ui.view.playerBottomActionsLayout.PlayerBottomActionsLayout
import ru.renritec.rutubecore.utils.isKidsApp

class PlayerTabletLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var isFullscreen: Boolean = false
        set(value) {
            if (field == value) return
            field = value

            requestLayout()
        }

    /**
     * Fullscreen state last pushed to the children. It is null until the first measure, so the
     * first pass always applies it.
     */
    private var tmpFullScreen: Boolean? = null

    /**
     * Setting this also sets the left panel's top margin to the player's height, so the panel
     * starts right below the maximized player.
     */
    var playerMaximizedPosition: ViewPosition = ViewPosition.ZERO
        set(value) {
            if (field == value) return
            field = value

            (leftPanel.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = value.height.toInt()
            requestLayout()
        }

    var playerPosition: ViewPosition = ViewPosition.ZERO
        set(value) {
            if (field == value) return
            field = value

            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)

        // The left panel is as wide as the maximized player and takes the full height minus that
        // player's height.
        leftPanel?.measure(
            makeMeasureSpec(playerMaximizedPosition.width.toInt(), EXACTLY),
            makeMeasureSpec(h - playerMaximizedPosition.height.toInt(), EXACTLY)
        )

        val splitWidthPx = w.coerceAtMost(context.resources.displayMetrics.widthPixels)

        // The right panel gets the width left over, capped at the screen width, and 0 when
        // negative. For example, w=2000, screen 1800 and player 1200 give 1800-1200=600.
        val rightPanelWidth =
            (splitWidthPx - playerMaximizedPosition.width.toInt()).takeIf { it > 0 } ?: 0

        rightPanel?.measure(makeMeasureSpec(rightPanelWidth, EXACTLY), heightMeasureSpec)

        // The overlay is exactly the current player's width and at most its height.
        bottomOverlay.measure(
            makeMeasureSpec(playerPosition.width.toInt(), EXACTLY),
            makeMeasureSpec(playerPosition.height.toInt(), AT_MOST)
        )

        // Runs only when isFullscreen differs from the state last applied. In the kids app the
        // overlay is always told non-fullscreen, and both panels are hidden in fullscreen.
        if (isFullscreen != tmpFullScreen) {
            if (isKidsApp()) {
                (bottomOverlay as? PlayerBottomActionsLayout)?.setIsFullscreen(false)
            } else {
                (bottomOverlay as? PlayerBottomActionsLayout)?.setIsFullscreen(isFullscreen)
            }
            leftPanel.isVisible = !isFullscreen
            rightPanel.isVisible = !isFullscreen

            tmpFullScreen = isFullscreen
        }

        setMeasuredDimension(w, h)
    }

    /**
     * Children are read by position, so they must be added in the order left panel, right panel,
     * overlay.
     */
    private val leftPanel get() = getChildAt(0)

    private val rightPanel get() = getChildAt(1)

    private val bottomOverlay get() = getChildAt(2)
}
