package ru.renritec.rutubecore.ui.activity.player

import android.content.pm.ActivityInfo
import orientation.OrientationManager
import orientation.RotationController
import playercontrol.PlayerActivityController
import ru.renritec.player.pip.PipDelegate
import ru.renritec.rutubecore.rotation.Orientation
import ru.renritec.rutubecore.ui.activity.BaseActivity

/**
 * The root activity's hold on the player. [playerUi] is the player UI now attached (null while
 * none is). The activity built with [orientationManager] hands the manager's orientation changes
 * to [onOrientationChanged], which turns the activity and puts the player UI in or out of
 * fullscreen. [viewModel] holds the player state the providers read and set; [uiController] is the
 * same object under the name the shorts provider reads.
 */
class PlayerActivityDelegate(
    private val activity: BaseActivity,
    private val pipDelegate: PipDelegate,
    private val playerUiProviderFactory: PlayerUiProviderFactory,
    val orientationManager: OrientationManager,
) {

    var playerUi: PlayerUiProvider? = null

    val viewModel = PlayerActivityController()

    val uiController: PlayerActivityController
        get() = viewModel

    fun rotationController(): RotationController = orientationManager.rotationController()

    fun onOrientationChanged(orientation: Orientation, isFullscreen: Boolean, isAnimated: Boolean) {
        activity.requestedOrientation = when (orientation) {
            Orientation.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Orientation.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Orientation.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            Orientation.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        }
        viewModel.settings.fullscreenEnabled = isFullscreen
        playerUi?.setFullscreenMode(isFullscreen)
    }

    /**
     * Turns the activity to [rotation]; landscape turns are fullscreen. With [disableSensor] false
     * the turn is not held: the activity follows the device sensor again.
     */
    fun setRotation(rotation: Orientation, disableSensor: Boolean, isAnimated: Boolean) {
        val isFullscreen = rotation == Orientation.ROTATION_90 || rotation == Orientation.ROTATION_270
        onOrientationChanged(rotation, isFullscreen, isAnimated)
        if (!disableSensor) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }
}
