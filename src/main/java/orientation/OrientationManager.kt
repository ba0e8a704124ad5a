package orientation

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import ru.renritec.rutubecore.rotation.Orientation

/**
 * Written from the mobile root activity's calls: the player's orientation requests go out on
 * [orientationChanges] (the activity hands each one to its player delegate), and
 * [rotationController] is where the player enters and leaves fullscreen.
 */
class OrientationManager {

    val orientationChanges = Channel<OrientationChange>(Channel.UNLIMITED)

    private val rotationController = RotationController(orientationChanges)

    fun rotationController(): RotationController = rotationController
}

/** One orientation request: the orientation to show, whether the player is fullscreen in it, and whether the change is animated. */
data class OrientationChange(
    val orientation: Orientation,
    val isFullscreen: Boolean,
    val isAnimated: Boolean,
)

/**
 * Fullscreen is landscape ([Orientation.ROTATION_90]), leaving it goes back to portrait
 * ([Orientation.ROTATION_0]). [isNeedMinimizePlayerOnOpenFragment] is the root activity's flag:
 * while it is set, a fragment opened over the player shows its container.
 */
class RotationController(private val changes: SendChannel<OrientationChange>) {

    var isNeedMinimizePlayerOnOpenFragment: Boolean = false

    var isFullscreen: Boolean = false
        private set

    fun enterFullscreen() {
        isFullscreen = true
        changes.trySend(OrientationChange(Orientation.ROTATION_90, isFullscreen = true, isAnimated = true))
    }

    fun exitFullscreen(animated: Boolean) {
        isFullscreen = false
        changes.trySend(OrientationChange(Orientation.ROTATION_0, isFullscreen = false, isAnimated = animated))
    }
}
