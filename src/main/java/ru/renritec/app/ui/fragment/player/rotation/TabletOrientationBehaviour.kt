/*
 * Tracks whether a tablet player should be fullscreen, based on the current rotation, the
 * activity's width and height, multi-window mode and the allowFullscreen flag from the base
 * behaviour. Configuration callbacks update the state, and allow changes call goToOrientation to
 * enter or leave fullscreen.
 */
package ru.renritec.app.ui.fragment.player.rotation

import android.content.Context

class TabletOrientationBehaviour(context: Context, orientationListener: IOrientationListener) : BaseOrientationBehaiour(context, orientationListener) {

    var isInMultiWindowMode = false

    /**
     * Enters fullscreen only when already in a landscape rotation (90 or 270) and fullscreen is
     * allowed. Exits only when fullscreen is active, no longer allowed and a rotation is known.
     */
    override fun onFullscreenAllowChanged() {
        val isLandscape =
                currentOrientation === Orientation.ROTATION_90 || currentOrientation === Orientation.ROTATION_270
        //enter to fullscreen
        if (!isFullscreen && isLandscape && allowFullscreen) {
            goToOrientation(currentOrientation!!, false, false, true)
        } else if (isFullscreen && !allowFullscreen && currentOrientation != null) {
            //exit from fullscreen
            goToOrientation(currentOrientation!!, false, false, false)
        }
    }

    /**
     * Landscape is judged from the size and not from the rotation, so 1920x1080 counts as
     * landscape. In multi-window mode the fullscreen flag is left as it was. Returns the resulting
     * flag.
     */
    override fun onActivityConfigurationChanged(width: Int, height: Int,
                                                rotation: Orientation,
                                                multiWindowMode: Boolean): Boolean {
        this.isInMultiWindowMode = multiWindowMode
        currentOrientation = rotation
        val isLandscape = width > height
        if (!multiWindowMode) {
            if (allowFullscreen && isLandscape) {
                isFullscreen = true
            }
            if (!isLandscape) {
                isFullscreen = false
            }
        }
        return isFullscreen
    }

    /**
     * Clears only allowFullscreen and leaves isFullscreen unchanged. Returns true only if
     * fullscreen was active.
     */
    override fun exitFullscreen(): Boolean {
        var changed = false
        if (isFullscreen) {
            allowFullscreen = false
            changed = true
        }
        return changed
    }
}
