// The coroutine body that runs a FlingVelocityCoroutine for Java callers, written from its caller, UiStateDispatcher's fling case: the velocity arrives as a boxed Velocity.
package unnamed

import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope

/** A launchable block that flings the handler with the velocity; velocity must be a Velocity. */
internal fun flingVelocityBlock(handler: FlingVelocityHandler, velocity: Any): suspend CoroutineScope.() -> Unit = {
    FlingVelocityCoroutine(handler, velocity as Velocity).run()
}
