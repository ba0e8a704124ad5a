/*
 * Turns the end of a vertical drag into an event on a shared flow, launching the emit in the
 * caller's scope so the plain callback need not suspend.
 */
package ru.renritec.player.ui.gestures.common.swipe

import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.main.ui.utils.PlayerSurfaceGesturesDragDirection as PlayerSurfaceSwipeGesturesDragDirection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PlayerSurfaceSwipeGesturesState {

    /**
     * No replay buffer is configured, so an event emitted while no collector is active is not
     * kept.
     */
    private val verticalDragDirectionChangeEvent =
        MutableSharedFlow<PlayerSurfaceSwipeGesturesDragDirection>()

    // Publishes the direction the vertical drag ended with.
    fun onVerticalDragEnd(
        scope: CoroutineScope,
        finalDirection: PlayerSurfaceSwipeGesturesDragDirection
    ) {
        scope.launch {
            verticalDragDirectionChangeEvent.emit(finalDirection)
        }
    }

    companion object
}
