/*
 * When the value taken from the anchors for latestTarget is a number, hands it to bwa.g with a
 * start value, the stored velocity and a shared FloatRef; a NaN value does nothing.
 */
package unnamed

import kotlin.jvm.internal.Ref.FloatRef

class AnimateToFlingSuspend(
    private val thisAnimateTo: vx,
    private val velocity: Float
) {
    suspend fun apply(dragScope: ox, anchors: bx7, latestTarget: Any?) {
        val targetValue = anchors.d(latestTarget)
        if (!targetValue.isNaN()) {
            // The same mutable holder is passed to rw along with dragScope.
            val previous = FloatRef().apply {
                // A NaN current value from f() falls back to 0.0f.
                element = if (!thisAnimateTo.f().isNaN()) thisAnimateTo.f() else 0.0f
            }
            bwa.g(
                previous.element,
                targetValue,
                velocity,
                (thisAnimateTo.c.b as mxc).c,
                rw(dragScope, previous, 0)
            )
        }
    }
}
