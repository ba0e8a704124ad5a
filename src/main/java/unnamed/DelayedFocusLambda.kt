/*
 * Waits four seconds and then hides the player controls. This only happens if they are still
 * shown, playback is running or buffering, and the user is not interacting.
 */
package unnamed

class DelayedFocusLambda(
    private val owner: ControlsVisibilityHolder
) {

    suspend operator fun invoke() {
        // All flags below are read after the delay, so they reflect the state at the end of the
        // wait.
        kotlinx.coroutines.delay(4000L)

        if (owner.controlsVisible.value as Boolean) {
            val player = owner.player
            // 2 is the buffering playback state
            if ((player.isPlaying() || player.getPlaybackState() == 2) && !(owner.isInteracting.value as Boolean)) {
                val visible = owner.controlsVisible
                visible.value = false
            }
        }
    }

}
