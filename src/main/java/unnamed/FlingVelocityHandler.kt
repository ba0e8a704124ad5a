// The mouse-wheel fling target of FlingVelocityCoroutine (and UiStateDispatcher, which launches it in scope); written from its callers.
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.unit.Velocity
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

class FlingVelocityHandler(
    private val scrollableState: ScrollableState,
    private val flingBehavior: FlingBehavior,
    private val orientation: Orientation,
    coroutineScope: CoroutineScope,
) {
    /** The scope flings are launched in; swapped when the scrollable is attached to a new composition. */
    @JvmField
    val scope = AtomicReference(coroutineScope)

    /** Flings the scrollable with the velocity along its orientation; a mouse-wheel fling runs as user input. */
    suspend fun fling(velocity: Velocity, isMouseWheel: Boolean) {
        val available = if (orientation == Orientation.Horizontal) velocity.x else velocity.y
        scrollableState.scroll(if (isMouseWheel) MutatePriority.UserInput else MutatePriority.Default) {
            with(flingBehavior) { performFling(available) }
        }
    }
}
