/*
 * Springs a scroll from 0 to the offset's component on the scroll logic's axis, starting at zero
 * velocity, and hands each frame to ComposeContentLambda, which shares previousValue and the
 * scroll scope.
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollLogic
import androidx.compose.foundation.gestures.ScrollScope
class SemanticsScrollAction(
    private val scrollScope: ScrollLogic,
    private val offset: Long,
    private val previousValue: FloatRef
) {
    suspend fun invoke(scope: ScrollScope) {
        val x = scrollScope.axisValue(offset)
        animate(
            0.0f,
            x,
            0.0f,
            spring(),
            ComposeContentLambda(
                previousValue,
                scrollScope,
                scope,
                0x1B.toByte()
            )
        )
    }
}
