/*
 * Takes the velocity component for the scroll orientation, runs it through FlingCoroutine in the
 * behavior's flingContext, and writes the converted outcome back into result as a one-axis
 * velocity.
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollScope
import kotlinx.coroutines.withContext

/** Runs a fling with the available velocity and stores the resulting velocity in [result]. */
private suspend fun ScrollScope.nestedFling(
    scope: CoroutineScopeLike,
    result: FloatRef2,
    available: Long
) {
    // The earlier value is only a base for the copy below.
    var flingVelocity = result.element
    val isHorizontal = orientation == Orientation2.Horizontal
    val nestedFling = CancellableFlingBehavior(this, scope)

    val leftForFling = convertVelocity(
        if (isHorizontal) VelocityUtil.getX(available) else VelocityUtil.getY(available)
    )

    val leftForFlingCW = withContext(flingBehavior.flingContext) {
        FlingCoroutine(leftForFling, flingBehavior, nestedFling)
    }

    val leftForFlingPX2Dp = convertVelocity(leftForFlingCW)

    // Only the active axis keeps the converted value; the other component is set to zero.
    flingVelocity = if (orientation == Orientation2.Horizontal) {
        VelocityUtil.copy(flingVelocity, leftForFlingPX2Dp, 0f, 2)
    } else {
        VelocityUtil.copy(flingVelocity, 0f, leftForFlingPX2Dp, 1)
    }

    result.element = flingVelocity
}
