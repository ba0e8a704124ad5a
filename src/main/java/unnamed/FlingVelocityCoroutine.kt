/*
 * Forwards a fling with the given velocity to the handler, passing true as its flag.
 */
package unnamed

import androidx.compose.ui.unit.Velocity

class FlingVelocityCoroutine(private val owner: FlingVelocityHandler, private val velocity: Velocity) {
    suspend fun run() {
        owner.fling(velocity, true)
    }
}
