/*
 * Tracks at most one StartInteraction in pendingState. Pointer handling emits through suspending
 * launches, while onStop and resetState end the interaction with tryEmit because they cannot
 * suspend. channel must be assigned before any event or stop, or the lateinit access throws.
 */
package unnamed

import kotlinx.coroutines.launch

/**
 * Emits a start interaction on pointer event type 4 and the matching stop interaction on type 5.
 */
internal class SessionController4 : ModifierNode(), PointerEventHandler {

    lateinit var channel: InteractionChannel
    var pendingState: StartInteraction? = null

    override fun onStop() {
        releaseState()
    }

    override fun onPointerEvent(
        event: InputEvent,
        pass: InputPass,
        bounds: Long
    ) {
        // Only the Main pass is handled, so each event triggers at most one launch.
        if (pass != InputPass.Main) return
        when (event.type) {
            4 -> coroutineScope.launch { ensurePendingState() }
            5 -> coroutineScope.launch { releasePendingState() }
        }
    }

    suspend fun ensurePendingState() {
        // A repeated start while one is pending emits nothing.
        if (pendingState == null) {
            val pressState = StartInteraction()
            channel.emit(pressState)
            pendingState = pressState
        }
    }

    suspend fun releasePendingState() {
        pendingState?.let { pressState ->
            channel.emit(StopInteraction(pressState))
            pendingState = null
        }
    }

    fun releaseState() {
        pendingState?.let { pressState ->
            channel.tryEmit(StopInteraction(pressState))
            pendingState = null
        }
    }

    override fun resetState() {
        releaseState()
    }
}
