/*
 * Runs while the scope is active and returns early when the context holds the ha4.f element. After
 * the call on the context in each pass, it compares the attached popup's saved screen position
 * with the current one and calls o when it moved.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class PopupPositionTracker(private val popupLayout: c9a) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            if (coroutineContext[ha4.f] != null) {
                pp5.c()
                return
            }
            q0h.I(coroutineContext).j(jv.j)
            // Re-read the on-screen location each frame and report when it moved.
            val location = popupLayout.C
            if (popupLayout.isAttachedToWindow) {
                // The old coordinates must be copied first, because getLocationOnScreen overwrites
                // the same array in place.
                val oldX = location[0]
                val oldY = location[1]
                popupLayout.m.getLocationOnScreen(location)
                if (oldX != location[0] || oldY != location[1]) {
                    popupLayout.o()
                }
            }
        }
    }
}
