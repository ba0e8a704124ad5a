/*
 * Launches ControllerStartCoroutine on the VideoTabs controller's own scope; the player argument
 * goes unused.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.launch

class ExoPlayerLaunchCoroutine {
    fun run(player: ExoPlayer) {
        val controller = VideoTabs.instance.controller
        controller.scope.launch { ControllerStartCoroutine(controller).run() }
    }
}
