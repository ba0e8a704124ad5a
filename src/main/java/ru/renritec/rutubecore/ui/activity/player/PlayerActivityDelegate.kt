package ru.renritec.rutubecore.ui.activity.player

import android.content.pm.ActivityInfo
import orientation.OrientationManager
import orientation.RotationController
import ru.renritec.player.pip.PipDelegate
import ru.renritec.rutubecore.rotation.Orientation
import ru.renritec.rutubecore.ui.activity.BaseActivity

/**
 * The root activity's hold on the player. [playerUi] is the player UI now attached (null while
 * none is). The activity built with [orientationManager] hands the manager's orientation changes
 * to [onOrientationChanged], which turns the activity and puts the player UI in or out of
 * fullscreen.
 */
class PlayerActivityDelegate(
    private val activity: BaseActivity,
    private val pipDelegate: PipDelegate,
    private val playerUiProviderFactory: PlayerUiProviderFactory,
    val orientationManager: OrientationManager,
) {

    var playerUi: PlayerUiProvider? = null

    fun rotationController(): RotationController = orientationManager.rotationController()

    fun onOrientationChanged(orientation: Orientation, isFullscreen: Boolean, isAnimated: Boolean) {
        activity.requestedOrientation = when (orientation) {
            Orientation.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Orientation.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Orientation.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            Orientation.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        }
        playerUi?.setFullscreenMode(isFullscreen)
    }
}
