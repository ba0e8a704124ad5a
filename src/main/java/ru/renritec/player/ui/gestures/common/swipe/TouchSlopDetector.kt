/*
 * Accumulates pointer movement until it passes the touch slop, measured along one axis or, with no
 * orientation, as straight-line distance. Each addPointerInputChange adds the latest delta to a
 * running total and, once past the slop, returns that total minus the slop; the total keeps
 * growing across calls until reset starts it from zero.
 */
package ru.renritec.player.ui.gestures.common.swipe

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.abs
import kotlin.math.sign

class TouchSlopDetector(val orientation: Orientation? = null) {

    var totalPositionChange = Offset.Zero
        private set

    /**
     * With Vertical or null orientation the main axis is y, but mainAxis is only reached when an
     * orientation is set.
     */
    fun Offset.crossAxis(): Float = if (orientation == Orientation.Horizontal) y else x

    fun Offset.mainAxis(): Float = if (orientation == Orientation.Horizontal) x else y

    fun calculatePostSlopOffset(touchSlop: Float): Offset {
        return if (orientation == null) {
            // Subtracts a slop-length vector along the movement direction, e.g. total (30, 40) has
            // distance 50, so slop 10 gives (24, 32).
            totalPositionChange -
                    (totalPositionChange / totalPositionChange.getDistance()) * touchSlop
        } else {
            // Only the main axis loses the slop, toward zero: with Horizontal, total (30, 5) and
            // slop 10 give (20, 5), and (-30, 5) gives (-20, 5).
            val postSlopOffsetMainAxis =
                totalPositionChange.mainAxis() -
                        sign(totalPositionChange.mainAxis()) * touchSlop
            val postSlopOffsetCrossAxis = totalPositionChange.crossAxis()
            if (orientation == Orientation.Horizontal) {
                Offset(postSlopOffsetMainAxis, postSlopOffsetCrossAxis)
            } else {
                Offset(postSlopOffsetCrossAxis, postSlopOffsetMainAxis)
            }
        }
    }

    /**
     * Returns [Offset] if the touch slop is detected, otherwise `null`. The offset is the
     * accumulated position change minus the portion of it needed to pass the slop.
     */
    fun addPointerInputChange(
        dragEvent: PointerInputChange,
        touchSlop: Float
    ): Offset? {
        val offset = dragEvent.position - dragEvent.previousPosition
        totalPositionChange += offset

        val inDirection = if (orientation == null) {
            totalPositionChange.getDistance()
        } else {
            abs(totalPositionChange.mainAxis())
        }

        return if (inDirection >= touchSlop) {
            calculatePostSlopOffset(touchSlop)
        } else {
            null
        }
    }

    /**
     * Resets the total pointer movement to zero.
     */
    fun reset() {
        totalPositionChange = Offset.Zero
    }
}
