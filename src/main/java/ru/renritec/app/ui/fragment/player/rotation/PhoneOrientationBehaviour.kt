/*
 * Phone orientation rules built on the base behaviour: the activity reports each configuration
 * change, which records the rotation and derives fullscreen from the window's shape.
 */
package ru.renritec.app.ui.fragment.player.rotation

import android.content.Context

class PhoneOrientationBehaviour(context: Context, orientationListener: IOrientationListener) : BaseOrientationBehaiour(context, orientationListener) {

    private var firstLaunch = true

    override fun onFullscreenAllowChanged() {
        log("onFullscreenAllowChanged set allowFullscreen = $allowFullscreen")
        if (!isFullscreen && allowFullscreen) {
            goToOrientation(currentOrientation!!, false, false, isFullscreen)
        }
    }

    override fun onActivityConfigurationChanged(width: Int, height: Int, rotation: Orientation, multiWindowMode: Boolean): Boolean {
        log("onActivityConfigurationChanged($rotation, $multiWindowMode)")
        currentOrientation = rotation
        // Only the first configuration change forces ROTATION_0; firstLaunch then stays false for
        // the life of this object.
        if (firstLaunch) {
            goToOrientation(Orientation.ROTATION_0, true, false, false)
            firstLaunch = false
        }
        // In multi-window mode isFullscreen keeps its previous value. Otherwise, for example,
        // 1920x1080 with allowFullscreen true gives fullscreen, while 1080x1920 does not.
        if (!multiWindowMode) {
            val isLandscape = width > height
            isFullscreen = isLandscape && allowFullscreen
        }
        return isFullscreen
    }

    override fun exitFullscreen(): Boolean {
        log("exitFullscreen() isFullscreen $isFullscreen -> false")
        if (isFullscreen) {
            isFullscreen = false
            goToOrientation(Orientation.ROTATION_0, true, true, false)
            return true
        }
        return false
    }

}
