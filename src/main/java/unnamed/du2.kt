package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

internal class du2 : f7d, u87 {

    // Store the latest constraints for easy access
    var b = 0L

    // Continuation to resolve, allowing us to wait for constraints
    var c: Continuation<Unit>? = null

    // The measure function sets the constraints and measures the child based on those constraints.
    override fun c(
        scope: g08,
        measurable: androidx.compose.ui.layout.IntrinsicMeasurable,
        constraints: Long
    ): f08 {
        // Update the constraints with the current layout constraints.
        h(constraints)
        // Measure the child based on the constraints provided.
        val placeable = measurable.O(constraints)
        // Lay out at the measured size of the child.
        return scope.s(placeable.a_3, placeable.b, nc4.a, ti0(placeable, 1.toByte()))
    }

    // Waits until the constraints are known before returning them as a size.
    override suspend fun f(): w6d {
        // While constraints are unusable, the caller parks in c; a displaced earlier waiter is
        // resumed by its successor, so all waiters wake in turn.
        if (yt2.k(b)) {
            val previous = c
            suspendCoroutine<Unit> {
                c = it
            }
            // Wake the caller that was waiting before this one.
            previous?.resumeWith(Result.Companion.success(Unit))
        }
        val constraints = b
        // Convert the measured constraints into a size (width x height).
        val maxWidth = yt2.h(constraints)
        // Int.MAX_VALUE marks an unbounded side, which becomes uz3.a; a bounded 300 becomes
        // tz3(300).
        val width = if (maxWidth != Int.MAX_VALUE) tz3(maxWidth) else uz3.a
        val maxHeight = yt2.g(constraints)
        val height = if (maxHeight != Int.MAX_VALUE) tz3(maxHeight) else uz3.a
        return w6d(width, height)
    }

    // Update the constraints when we know them during the measurement phase.
    fun h(newConstraints: Long) {
        b = newConstraints
        // Once the constraints are usable, resolve the waiting continuation
        if (!yt2.k(newConstraints)) {
            c?.resumeWith(Result.Companion.success(Unit))
            // Cleared so the same continuation is never resumed twice.
            c = null
        }
    }
}
